/*
 * Converts between a JSON object and SongScoreHistoriesResponse, which holds one page of score
 * entries plus results, page, pages, has_more and medal_count. It handles the same six keys as
 * SongScoreHistoriesJsonAdapter and differs only in the list's element type. The constructor
 * fetches adapters from the Moshi instance once. fromJson fills nullable locals in any key order
 * and requires all six after the loop, and toJson writes them back in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as e_2
import y4.n_2

class SongScoreHistoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SongScoreHistoriesResponse>() {
    /**
     * The index order here drives the when in fromJson: 0 data, 1 results, 2 page, 3 pages, 4
     * has_more, 5 medal_count.
     */
    private val options: i0_2 = i0_2.w("data", "results", "page", "pages", "has_more", "medal_count")
    private val dataAdapter: JsonAdapter<MutableList<SongScoreHistoriesResponseData>>
    private val intAdapter: JsonAdapter<Int>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val medalCountAdapter: JsonAdapter<MedalCount>

    init {
        val type = n_2.F(List::class.java, SongScoreHistoriesResponseData::class.java)
        val annotations = emptySet<Annotation>()
        dataAdapter = moshi.b(type, annotations, "data")
        // A single primitive-int adapter handles results, page and pages alike; javaPrimitiveType
        // is never null for Int, so the !! cannot throw.
        intAdapter = moshi.b(Int::class.javaPrimitiveType!!, annotations, "results")
        booleanAdapter = moshi.b(Boolean::class.javaPrimitiveType!!, annotations, "hasMore")
        medalCountAdapter = moshi.b(MedalCount::class.java, annotations, "medalCount")
    }

    override fun fromJson(reader: JsonReader): SongScoreHistoriesResponse {
        reader.b()
        var data: MutableList<SongScoreHistoriesResponseData>? = null
        var results: Int? = null
        var page: Int? = null
        var pages: Int? = null
        var hasMore: Boolean? = null
        var medalCount: MedalCount? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.s()) {
            when (reader.Q(options)) {
                // A present key with a null value throws inside the loop, for example "has_more":
                // null.
                0 -> data = dataAdapter.fromJson(reader) ?: throw e_2.l("data_", "data", reader)
                1 -> results = intAdapter.fromJson(reader) ?: throw e_2.l("results", "results", reader)
                2 -> page = intAdapter.fromJson(reader) ?: throw e_2.l("page", "page", reader)
                3 -> pages = intAdapter.fromJson(reader) ?: throw e_2.l("pages", "pages", reader)
                4 -> hasMore = booleanAdapter.fromJson(reader) ?: throw e_2.l("hasMore", "has_more", reader)
                5 -> medalCount = medalCountAdapter.fromJson(reader) ?: throw e_2.l("medalCount", "medal_count", reader)
                -1 -> {
                    reader.R()
                    reader.S()
                }
            }
        }
        reader.d()
        return SongScoreHistoriesResponse(
                data = data ?: throw e_2.g("data_", "data", reader),
                results = results ?: throw e_2.g("results", "results", reader),
                page = page ?: throw e_2.g("page", "page", reader),
                pages = pages ?: throw e_2.g("pages", "pages", reader),
                hasMore = hasMore ?: throw e_2.g("hasMore", "has_more", reader),
                medalCount = medalCount ?: throw e_2.g("medalCount", "medal_count", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SongScoreHistoriesResponse?) {
        if (value_ == null) {
            // Writing a null response is refused; the message suggests nullSafe() for callers that
            // need nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.l("data")
        dataAdapter.toJson(writer, value_.data)
        writer.l("results")
        intAdapter.toJson(writer, value_.results)
        writer.l("page")
        intAdapter.toJson(writer, value_.page)
        writer.l("pages")
        intAdapter.toJson(writer, value_.pages)
        writer.l("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.l("medal_count")
        medalCountAdapter.toJson(writer, value_.medalCount)
        writer.c()
    }

    override fun toString(): String {
        // The capacity of 48 equals the length of the appended string.
        return buildString(48) { append("GeneratedJsonAdapter(SongScoreHistoriesResponse)") }
    }
}
