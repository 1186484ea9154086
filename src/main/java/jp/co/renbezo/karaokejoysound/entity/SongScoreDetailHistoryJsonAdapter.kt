/*
 * Reads and writes SongScoreDetailHistory as JSON through Moshi. fromJson collects each known key
 * into a nullable local and skips unknown keys. It then checks that both required fields were
 * found before building the data class. toJson emits all six keys in a fixed order. Child adapters
 * are fetched once per adapter instance and reused on every call.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SongScoreDetailHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<SongScoreDetailHistory>() {

    val options = JsonReader.Options.of("sel_song_no", "score_id", "score", "rank", "result", "datetime")

    val selSongNoAdapter = moshi.adapter<String>(String::class.java, emptySet(), "selSongNo")

    val scoreIdAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "scoreId")

    /**
     * The boxed Float and Int types let a JSON null in "score" or "rank" become a Kotlin null
     * instead of failing.
     */
    val scoreAdapter = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "score")

    val rankAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "rank")
    /**
     * Shared by both "result" and "datetime", since both are optional strings.
     */
    val resultAdapter = moshi.adapter<String>(String::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): SongScoreDetailHistory {
        reader.beginObject()
        var selSongNo: String? = null
        var scoreId: Int? = null
        var score: Float? = null
        var rank: Int? = null
        var result: String? = null
        var datetime: String? = null
        while (reader.hasNext()) {
            // Branch numbers are positions in options. If a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    selSongNo = selSongNoAdapter.fromJson(reader)
                    // A key present with a JSON null fails here with unexpectedNull. That is
                    // distinct from the missingProperty error raised after the loop when the key
                    // never appears at all.
                    if (selSongNo == null) {
                        throw Util.unexpectedNull("selSongNo", "sel_song_no", reader)
                    }
                }
                1 -> {
                    scoreId = scoreIdAdapter.fromJson(reader)
                    if (scoreId == null) {
                        throw Util.unexpectedNull("scoreId", "score_id", reader)
                    }
                }
                2 -> score = scoreAdapter.fromJson(reader)
                3 -> rank = rankAdapter.fromJson(reader)
                4 -> result = resultAdapter.fromJson(reader)
                5 -> datetime = resultAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (selSongNo == null) {
            throw Util.missingProperty("selSongNo", "sel_song_no", reader)
        }
        if (scoreId == null) {
            throw Util.missingProperty("scoreId", "score_id", reader)
        }
        return SongScoreDetailHistory(selSongNo, scoreId, score, rank, result, datetime)
    }

    override fun toJson(writer: JsonWriter, value: SongScoreDetailHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sel_song_no")
        selSongNoAdapter.toJson(writer, value.selSongNo)
        writer.name("score_id")
        scoreIdAdapter.toJson(writer, value.scoreId)
        writer.name("score")
        scoreAdapter.toJson(writer, value.score)
        writer.name("rank")
        rankAdapter.toJson(writer, value.rank)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("datetime")
        resultAdapter.toJson(writer, value.datetime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SongScoreDetailHistory)"
    }
}
