/*
 * Converts the paged play-history JSON object to SongsPlayHistoriesResponse and back. Moshi
 * supplies a list adapter for SongsPlayHistoriesResponseData, which decodes each element, plus one
 * Int adapter shared by results, page and pages and one Boolean adapter. fromJson gathers values
 * key by key in any order and checks for missing ones only after the object closes, so all five
 * keys must be present and non-null. toJson writes them back under the same JSON names.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SongsPlayHistoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SongsPlayHistoriesResponse>() {

    /**
     * Position in this list is the index selectName returns, so reordering names requires
     * renumbering the when branches.
     */
    private val options = JsonReader.Options.of("data", "results", "page", "pages", "has_more")

    private val dataAdapter: JsonAdapter<List<SongsPlayHistoriesResponseData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SongsPlayHistoriesResponseData::class.java),
        emptySet(),
        "data"
    )
    /**
     * The results label only names the property in Moshi's messages; the same adapter also reads
     * page and pages.
     */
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

    override fun toString(): String = "GeneratedJsonAdapter(SongsPlayHistoriesResponse)"

    override fun fromJson(reader: JsonReader): SongsPlayHistoriesResponse? {
        reader.beginObject()
        var data: List<SongsPlayHistoriesResponseData>? = null
        var results: Int? = null
        var page: Int? = null
        var pages: Int? = null
        var hasMore: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array is accepted and gives an empty list; only a JSON null for data is
                // rejected, and it is reported under the property name data_.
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
        // Example: {"data":[],"results":0,"page":1,"pages":1} has no has_more key, so hasMore is
        // still null here and a missing-property error is thrown once the evaluation reaches that
        // argument.
        return SongsPlayHistoriesResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "has_more", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SongsPlayHistoriesResponse?) {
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
