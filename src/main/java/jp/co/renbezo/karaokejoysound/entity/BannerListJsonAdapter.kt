/*
 * Reads and writes BannerList, whose single required key "banner_list" holds an array. The array
 * is handed to a list adapter that Moshi builds from the Banner element type, so each element is
 * parsed by the Banner adapter.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types

class BannerListJsonAdapter(moshi: Moshi) : JsonAdapter<BannerList>() {
    private val options: Options = Options.of("banner_list")
    /**
     * The adapter is looked up for the type returned by BitmapScaler.newParameterizedType with
     * List and Banner as its arguments.
     */
    private val listOfBannerAdapter: JsonAdapter<List<Banner>> = moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(), "bannerList")

    override fun fromJson(reader: JsonReader): BannerList {
        reader.beginObject()
        var bannerList: List<Banner>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws. An empty array is accepted and gives an empty list.
                0 -> bannerList = listOfBannerAdapter.fromJson(reader) ?: throw unexpectedNull("bannerList", "banner_list", reader)
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The list must have been seen, so an object with no banner_list key fails here.
        return BannerList(bannerList = bannerList ?: throw missingProperty("bannerList", "banner_list", reader))
    }

    override fun toJson(writer: JsonWriter, value: BannerList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner_list")
        // The whole list is written under one key through the same list adapter used for reading.
        listOfBannerAdapter.toJson(writer, value.bannerList)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BannerList").append(')')
    }
}
