/*
 * Converts between a JSON object and SongScoreHistories, which holds a list of MDSong plus paging
 * counts, a has_more flag and a medal count. The constructor gets one adapter per value type from
 * the Moshi instance, and one intAdapter serves results, page and pages. fromJson collects keys
 * into nullable locals in any order and builds the object after the loop. toJson writes the six
 * keys back in a fixed order under their snake_case names.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SongScoreHistoriesJsonAdapter(moshi: Moshi) : JsonAdapter<SongScoreHistories>() {
    /**
     * The when branches in fromJson use these positions, 0 for data through 5 for medal_count, so
     * adding or reordering a name here means changing the matching branch too.
     */
    private val options: Options = Options.of("data", "results", "page", "pages", "has_more", "medal_count")
    private val dataAdapter: JsonAdapter<List<MDSong>>
    private val intAdapter: JsonAdapter<Int>
    private val booleanAdapter: JsonAdapter<Boolean>
    private val medalCountAdapter: JsonAdapter<MedalCount>

    init {
        val type = Types.newParameterizedType(List::class.java, MDSong::class.java)
        val annotations = emptySet<Annotation>()
        dataAdapter = moshi.adapter(type, annotations, "data")
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, annotations, "results")
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, annotations, "hasMore")
        medalCountAdapter = moshi.adapter(MedalCount::class.java, annotations, "medalCount")
    }

    override fun fromJson(reader: JsonReader): SongScoreHistories {
        reader.beginObject()
        var data: List<MDSong>? = null
        var results: Int? = null
        var page: Int? = null
        var pages: Int? = null
        var hasMore: Boolean? = null
        var medalCount: MedalCount? = null
        // If a key appears twice, it is read twice and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These throws fire when a key is present but its value comes back null, for
                // example "page": null.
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
        // These throws fire when a key never appeared: an object lacking medal_count reaches this
        // point with medalCount still null and fails.
        return SongScoreHistories(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                results = results ?: throw Util.missingProperty("results", "results", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
                hasMore = hasMore ?: throw Util.missingProperty("hasMore", "has_more", reader),
                medalCount = medalCount ?: throw Util.missingProperty("medalCount", "medal_count", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SongScoreHistories?) {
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
        writer.name("medal_count")
        medalCountAdapter.toJson(writer, value_.medalCount)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 equals the length of the 40-character string appended.
        return buildString(40) { append("GeneratedJsonAdapter(SongScoreHistories)") }
    }
}
