/*
 * Converts between a JSON object with the keys data, results, page, pages and has_more and a
 * SongsPlayHistories value, in both directions. The constructor asks Moshi once for three member
 * adapters, and fromJson and toJson reuse them; results, page and pages share one Int adapter.
 * fromJson collects each field into a nullable local while it scans keys in any order. It builds
 * the object only after the closing brace, so all five keys must be present and none may be null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SongsPlayHistoriesJsonAdapter(moshi: Moshi) : JsonAdapter<SongsPlayHistories>() {

    /**
     * Position in this list is the index selectName returns and the when branches below match: 0
     * is data and 4 is has_more.
     */
    private val options = JsonReader.Options.of("data", "results", "page", "pages", "has_more")

    /**
     * The element type comes from BitmapScaler.newParameterizedType with List and MDSong; the last
     * argument only labels the property in Moshi's messages.
     */
    private val dataAdapter: JsonAdapter<List<MDSong>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MDSong::class.java),
        emptySet(),
        "data"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "results"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasMore"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SongsPlayHistories)"

    /**
     * Duplicate keys are accepted and the later value overwrites the earlier one; for example,
     * page 1 followed by page 3 yields page 3.
     */
    override fun fromJson(reader: JsonReader): SongsPlayHistories? {
        reader.beginObject()
        var data: List<MDSong>? = null
        var results: Int? = null
        var page: Int? = null
        var pages: Int? = null
        var hasMore: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> results = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results", "results", reader)
                2 -> page = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("page", "page", reader)
                3 -> pages = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pages", "pages", reader)
                4 -> hasMore = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws a missing-property
        // JsonDataException here; data_ is the name reported for the data property.
        return SongsPlayHistories(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "has_more", reader)
        )
    }

    /**
     * Always writes all five keys in this fixed order, and the JSON names match those fromJson
     * reads, so output round-trips through this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SongsPlayHistories?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("results")
        intAdapter.toJson(writer, value_.results)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("pages")
        intAdapter.toJson(writer, value_.pages)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
