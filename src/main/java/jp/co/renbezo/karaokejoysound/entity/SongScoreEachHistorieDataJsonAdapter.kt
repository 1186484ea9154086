/*
 * Maps SongScoreEachHistorieData to and from JSON with Moshi. fromJson reads keys in any order
 * into nullable locals and throws only when "sel_song_no" is absent or null. The other fields pass
 * through, possibly null. toJson writes the five keys in the order of options.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SongScoreEachHistorieDataJsonAdapter(moshi: Moshi) : JsonAdapter<SongScoreEachHistorieData>() {

    val options = JsonReader.Options.of("sel_song_no", "datetime", "score", "score_id", "rank")

    val selSongNoAdapter = moshi.adapter<String>(String::class.java, emptySet(), "selSongNo")

    /**
     * This one String adapter also reads and writes "score", since score is kept as a string in
     * this type.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")

    /**
     * Reused for "rank" as well; the boxed Int type lets both numbers be null.
     */
    val scoreIdAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "scoreId")

    override fun fromJson(reader: JsonReader): SongScoreEachHistorieData {
        reader.beginObject()
        var selSongNo: String? = null
        var dateTime: String? = null
        var score: String? = null
        var scoreId: Int? = null
        var rank: Int? = null
        while (reader.hasNext()) {
            // Example: {"sel_song_no":"123","rank":2,"x":1} gives index 0, then 4, then -1 for
            // "x". The result is selSongNo "123" and rank 2, with the other three fields null.
            when (reader.selectName(options)) {
                0 -> {
                    selSongNo = selSongNoAdapter.fromJson(reader)
                    if (selSongNo == null) {
                        throw Util.unexpectedNull("selSongNo", "sel_song_no", reader)
                    }
                }
                1 -> dateTime = stringAdapter.fromJson(reader)
                2 -> score = stringAdapter.fromJson(reader)
                3 -> scoreId = scoreIdAdapter.fromJson(reader)
                4 -> rank = scoreIdAdapter.fromJson(reader)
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
        // The null check above smart-casts selSongNo, so it passes here as non-null.
        return SongScoreEachHistorieData(selSongNo, dateTime, score, scoreId, rank)
    }

    override fun toJson(writer: JsonWriter, value: SongScoreEachHistorieData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sel_song_no")
        selSongNoAdapter.toJson(writer, value.selSongNo)
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("score")
        stringAdapter.toJson(writer, value.score)
        writer.name("score_id")
        scoreIdAdapter.toJson(writer, value.scoreId)
        writer.name("rank")
        scoreIdAdapter.toJson(writer, value.rank)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SongScoreEachHistorieData)"
    }
}
