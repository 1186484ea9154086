/*
 * Converts between a JSON object and SongScoreHistories, which holds a list of MDSong plus paging
 * counts, a has_more flag and a medal count. The constructor gets one adapter per value type from
 * the Moshi instance, and one intAdapter serves results, page and pages. fromJson collects keys
 * into nullable locals in any order and builds the object after the loop. toJson writes the six
 * keys back in a fixed order under their snake_case names.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as e_2
import y4.n_2

class SongScoreHistoriesJsonAdapter(moshi: Moshi) : JsonAdapter<SongScoreHistories>() {
    /**
     * The when branches in fromJson use these positions, 0 for data through 5 for medal_count, so
     * adding or reordering a name here means changing the matching branch too.
     */
    private val options: i0_2 = i0_2.w("data", "results", "page", "pages", "has_more", "medal_count")
    private val dataAdapter: JsonAdapter<MutableList<MDSong>>
    private val intAdapter: JsonAdapter<Int>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val medalCountAdapter: JsonAdapter<MedalCount>

    init {
        val type = n_2.F(List::class.java, MDSong::class.java)
        val annotations = emptySet<Annotation>()
        dataAdapter = moshi.b(type, annotations, "data")
        intAdapter = moshi.b(Int::class.javaPrimitiveType!!, annotations, "results")
        booleanAdapter = moshi.b(Boolean::class.javaPrimitiveType!!, annotations, "hasMore")
        medalCountAdapter = moshi.b(MedalCount::class.java, annotations, "medalCount")
    }

    override fun fromJson(reader: JsonReader): SongScoreHistories {
        reader.b()
        var data: MutableList<MDSong>? = null
        var results: Int? = null
        var page: Int? = null
        var pages: Int? = null
        var hasMore: Boolean? = null
        var medalCount: MedalCount? = null
        // If a key appears twice, it is read twice and the later value overwrites the earlier one.
        while (reader.s()) {
            when (reader.Q(options)) {
                // These throws fire when a key is present but its value comes back null, for
                // example "page": null.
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
        // These throws fire when a key never appeared: an object lacking medal_count reaches this
        // point with medalCount still null and fails.
        return SongScoreHistories(
                data = data ?: throw e_2.g("data_", "data", reader),
                results = results ?: throw e_2.g("results", "results", reader),
                page = page ?: throw e_2.g("page", "page", reader),
                pages = pages ?: throw e_2.g("pages", "pages", reader),
                hasMore = hasMore ?: throw e_2.g("hasMore", "has_more", reader),
                medalCount = medalCount ?: throw e_2.g("medalCount", "medal_count", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SongScoreHistories?) {
        if (value_ == null) {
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
        // The capacity of 40 equals the length of the 40-character string appended.
        return buildString(40) { append("GeneratedJsonAdapter(SongScoreHistories)") }
    }
}
