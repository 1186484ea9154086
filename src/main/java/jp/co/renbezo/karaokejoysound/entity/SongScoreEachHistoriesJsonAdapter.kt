/*
 * Converts a paged score-history response to and from JSON with Moshi. fromJson gathers each known
 * key into a nullable local and passes the "data" array to a List adapter, which uses the element
 * adapter for SongScoreEachHistorieData. It then checks that all six required keys were seen
 * before constructing the result. toJson writes all eight keys in options order. Only "score" and
 * "rank" may be absent or null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SongScoreEachHistoriesJsonAdapter(moshi: Moshi) : JsonAdapter<SongScoreEachHistories>() {

    val options = JsonReader.Options.of("results", "page", "pages", "has_more", "score", "singings", "data", "rank")

    /**
     * One primitive Int adapter serves results, page, pages and singings, since all four are
     * required integers.
     */
    val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "results")

    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasMore")

    val scoreAdapter = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "score")

    /**
     * Types.newParameterizedType builds the List<SongScoreEachHistorieData> type at runtime,
     * because List::class.java alone carries no element type and Moshi could not choose the
     * element adapter.
     */
    val dataAdapter = moshi.adapter<List<SongScoreEachHistorieData>>(Types.newParameterizedType(List::class.java, SongScoreEachHistorieData::class.java), emptySet(), "data")

    val rankAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "rank")

    override fun fromJson(reader: JsonReader): SongScoreEachHistories {
        reader.beginObject()
        var results: Int? = null
        var page: Int? = null
        var pages: Int? = null
        var hasMore: Boolean? = null
        var score: Float? = null
        var singings: Int? = null
        var data: List<SongScoreEachHistorieData>? = null
        // Every local starts null, so after the loop null means the key was never seen. This
        // drives the missingProperty checks.
        var rank: Int? = null ;
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = intAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull("results", "results", reader)
                    }
                }
                1 -> {
                    page = intAdapter.fromJson(reader)
                    if (page == null) {
                        throw Util.unexpectedNull("page", "page", reader)
                    }
                }
                2 -> {
                    pages = intAdapter.fromJson(reader)
                    if (pages == null) {
                        throw Util.unexpectedNull("pages", "pages", reader)
                    }
                }
                3 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "has_more", reader)
                    }
                }
                4 -> score = scoreAdapter.fromJson(reader)
                5 -> {
                    singings = intAdapter.fromJson(reader)
                    if (singings == null) {
                        throw Util.unexpectedNull("singings", "singings", reader)
                    }
                }
                6 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        // The error reports the Kotlin property as data_ while keeping the JSON
                        // name data.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                7 -> rank = rankAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when several keys are missing only the first is
        // reported. For example, an object holding only "page" and "data" fails on results.
        if (results == null) {
            throw Util.missingProperty("results", "results", reader)
        }
        if (page == null) {
            throw Util.missingProperty("page", "page", reader)
        }
        if (pages == null) {
            throw Util.missingProperty("pages", "pages", reader)
        }
        if (hasMore == null) {
            throw Util.missingProperty("hasMore", "has_more", reader)
        }
        if (singings == null) {
            throw Util.missingProperty("singings", "singings", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        // An empty "data" array passes, since only a null or absent value is rejected.
        return SongScoreEachHistories(results, page, pages, hasMore, score, singings, data, rank)
    }

    override fun toJson(writer: JsonWriter, value: SongScoreEachHistories?) {
        if (value == null) {
            // This throws rather than writing null, so callers holding nullable values must wrap
            // the adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        intAdapter.toJson(writer, value.results)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("pages")
        intAdapter.toJson(writer, value.pages)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.name("score")
        scoreAdapter.toJson(writer, value.score)
        writer.name("singings")
        intAdapter.toJson(writer, value.singings)
        writer.name("data")
        // Delegates to the list adapter, which writes a JSON array with each entry written by its
        // own adapter.
        dataAdapter.toJson(writer, value.data)
        writer.name("rank")
        rankAdapter.toJson(writer, value.rank)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SongScoreEachHistories)"
    }
}
