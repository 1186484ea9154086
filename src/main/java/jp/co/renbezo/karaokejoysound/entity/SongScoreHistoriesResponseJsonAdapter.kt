/*
 * Converts between a JSON object and SongScoreHistoriesResponse, which holds one page of score
 * entries plus results, page, pages, has_more and medal_count. It handles the same six keys as
 * SongScoreHistoriesJsonAdapter and differs only in the list's element type. The constructor
 * fetches adapters from the Moshi instance once. fromJson fills nullable locals in any key order
 * and requires all six after the loop, and toJson writes them back in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SongScoreHistoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SongScoreHistoriesResponse>() {
    /**
     * The index order here drives the when in fromJson: 0 data, 1 results, 2 page, 3 pages, 4
     * has_more, 5 medal_count.
     */
    private val options: Options = Options.of("data", "results", "page", "pages", "has_more", "medal_count")
    private val dataAdapter: JsonAdapter<List<SongScoreHistoriesResponseData>>
    private val intAdapter: JsonAdapter<Int>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val medalCountAdapter: JsonAdapter<MedalCount>

    init {
        val type = Types.newParameterizedType(List::class.java, SongScoreHistoriesResponseData::class.java)
        val annotations = emptySet<Annotation>()
        dataAdapter = moshi.adapter(type, annotations, "data")
        // A single primitive-int adapter handles results, page and pages alike; javaPrimitiveType
        // is never null for Int, so the !! cannot throw.
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, annotations, "results")
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, annotations, "hasMore")
        medalCountAdapter = moshi.adapter(MedalCount::class.java, annotations, "medalCount")
    }

    override fun fromJson(reader: JsonReader): SongScoreHistoriesResponse {
        reader.beginObject()
        var data: List<SongScoreHistoriesResponseData>? = null
        var results: Int? = null
        var page: Int? = null
        var pages: Int? = null
        var hasMore: Boolean? = null
        var medalCount: MedalCount? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value throws inside the loop, for example "has_more":
                // null.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> results = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                2 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                3 -> pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages", reader)
                4 -> hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                5 -> medalCount = medalCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medalCount", "medal_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SongScoreHistoriesResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                results = results ?: throw Util.missingProperty("results", "results", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
                hasMore = hasMore ?: throw Util.missingProperty("hasMore", "has_more", reader),
                medalCount = medalCount ?: throw Util.missingProperty("medalCount", "medal_count", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SongScoreHistoriesResponse?) {
        if (value_ == null) {
            // Writing a null response is refused; the message suggests nullSafe() for callers that
            // need nulls.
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
        writer.name("medal_count")
        medalCountAdapter.toJson(writer, value_.medalCount)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 48 equals the length of the appended string.
        return buildString(48) { append("GeneratedJsonAdapter(SongScoreHistoriesResponse)") }
    }
}
