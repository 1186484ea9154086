package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Reads and writes Banner objects whose JSON keys are in snake_case. Four optional fields share
 * one nullable String adapter. The required image_url has a separate non-null adapter, and it is
 * the only field whose absence or null value fails parsing.
 */
class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
    private val options: Options = Options.of("title", "link_url", "image_url", "begin_date", "end_date")
    /**
     * A null from this adapter is stored as it is, so title, link_url, begin_date and end_date end
     * up null whether the JSON gives null or leaves the key out.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")
    private val imageUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): Banner {
        reader.beginObject()
        var title: String? = null
        var linkUrl: String? = null
        var imageUrl: String? = null
        var beginDate: String? = null
        var endDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> linkUrl = nullableStringAdapter.fromJson(reader)
                // Error messages give both names: the Kotlin property imageUrl and the JSON key
                // image_url.
                2 -> imageUrl = imageUrlAdapter.fromJson(reader) ?: throw unexpectedNull("imageUrl", "image_url", reader)
                3 -> beginDate = nullableStringAdapter.fromJson(reader)
                4 -> endDate = nullableStringAdapter.fromJson(reader)
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The positional arguments depend on Banner's constructor order (title, linkUrl, imageUrl,
        // beginDate, endDate). Only imageUrl is named and checked.
        return Banner(title, linkUrl, imageUrl = imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
                beginDate, endDate)
    }

    override fun toJson(writer: JsonWriter, value: Banner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields are passed to the writer as null. Whether they appear as null or
        // their keys are dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("link_url")
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.name("image_url")
        imageUrlAdapter.toJson(writer, value.imageUrl)
        writer.name("begin_date")
        nullableStringAdapter.toJson(writer, value.beginDate)
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    /**
     * The capacity of 28 equals 21 prefix characters, 6 for the name and 1 parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Banner").append(')')
    }
}
