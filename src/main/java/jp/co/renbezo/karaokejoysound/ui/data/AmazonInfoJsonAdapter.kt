/*
 * Converts AmazonInfo to and from named string fields through the JsonReader reader and the JsonWriter writer.
 * Reading walks the names one at a time into nullable locals, skips names it does not know, and
 * builds the object only once all three strings have been seen. Writing always emits the three
 * names in the same fixed order. One shared string adapter handles every field.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class AmazonInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AmazonInfo>() {
    /**
     * Q returns the position of the matched name in this list, so 0, 1 and 2 in the when below
     * must keep this order.
     */
    private val options: Options = Options.of("songImageUrl",
            "songImageUrlLarge", "itemUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "songImageUrl")

    override fun fromJson(reader: JsonReader): AmazonInfo {
        var songImageUrl: String? = null
        var songImageUrlLarge: String? = null
        var itemUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice overwrites the earlier value. A null value throws at once
            // through Util.l rather than waiting for the check after the loop.
            when (reader.selectName(options)) {
                0 -> songImageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("songImageUrl", "songImageUrl", reader)
                1 -> songImageUrlLarge = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("songImageUrlLarge", "songImageUrlLarge", reader)
                2 -> itemUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("itemUrl", "itemUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local null, so Util.g is thrown; for example, input
        // holding only itemUrl fails on songImageUrl first.
        return AmazonInfo(
                songImageUrl = songImageUrl ?: throw Util.missingProperty("songImageUrl",
                        "songImageUrl", reader),
                songImageUrlLarge = songImageUrlLarge ?: throw Util.missingProperty(
                        "songImageUrlLarge", "songImageUrlLarge", reader),
                itemUrl = itemUrl ?: throw Util.missingProperty("itemUrl", "itemUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AmazonInfo?) {
        if (value == null) {
            // Null is refused here, so a caller holding a nullable value must wrap the adapter as
            // the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("songImageUrl")
        stringAdapter.toJson(writer, value.songImageUrl)
        writer.name("songImageUrlLarge")
        stringAdapter.toJson(writer, value.songImageUrlLarge)
        writer.name("itemUrl")
        stringAdapter.toJson(writer, value.itemUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AmazonInfo)"
}
