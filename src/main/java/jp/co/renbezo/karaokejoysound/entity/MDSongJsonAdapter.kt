/*
 * Reads and writes MDSong as a JSON object with ten keys. Only sel_song_no is mandatory: its value
 * must not be null and its key must appear. The other nine fields take whatever their nullable
 * adapters return and stay null when their key is absent. Four Int fields share one adapter, and
 * each of the rest has its own, all built once from moshi. Writing always emits all ten keys in
 * options order and passes null values through to the adapters.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.ScoreGrade
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class MDSongJsonAdapter(moshi: Moshi) : JsonAdapter<MDSong>() {

    /**
     * Positions here drive the when branches in b: 0 is sel_song_no and 9 is song, so the two
     * lists must stay aligned.
     */
    val options: Options = Options.of(
        "sel_song_no",
        "datetime",
        "score",
        "play_id",
        "score_id",
        "singings",
        "result",
        "rank",
        "medal",
        "song"
    )

    val selSongNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "selSongNo")
    val datetimeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "datetime")
    val scoreAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "score")
    /**
     * Shared by playId, scoreId, singings and rank; javaObjectType gives the boxed Integer class,
     * so these fields can hold null.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "playId")
    val scoreDetailAdapter: JsonAdapter<ScoreDetail?> = moshi.adapter(ScoreDetail::class.java, emptySet(), "result")
    val medalAdapter: JsonAdapter<ScoreGrade?> = moshi.adapter(ScoreGrade::class.java, emptySet(), "medal")
    val songAdapter: JsonAdapter<Song?> = moshi.adapter(Song::class.java, emptySet(), "song")

    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(MDSong)") }
    }

    override fun fromJson(reader: JsonReader): MDSong? {
        reader.beginObject()

        var selSongNo: String? = null
        var datetime: String? = null
        var score: Float? = null
        var playId: Int? = null
        var scoreId: Int? = null
        var singings: Int? = null
        var result: ScoreDetail? = null
        var rank: Int? = null
        var medal: ScoreGrade? = null
        var song: Song? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    selSongNo = selSongNoAdapter.fromJson(reader)
                    if (selSongNo == null) {
                        throw Util.unexpectedNull("selSongNo", "sel_song_no", reader)
                    }
                }

                // Optional fields get no null check, and a repeated key simply overwrites the
                // value read earlier.
                1 -> datetime = datetimeAdapter.fromJson(reader)

                2 -> score = scoreAdapter.fromJson(reader)

                3 -> playId = intAdapter.fromJson(reader)

                4 -> scoreId = intAdapter.fromJson(reader)

                5 -> singings = intAdapter.fromJson(reader)

                6 -> result = scoreDetailAdapter.fromJson(reader)

                7 -> rank = intAdapter.fromJson(reader)

                8 -> medal = medalAdapter.fromJson(reader)

                9 -> song = songAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Example: an input holding only score 90.5 ends the loop with selSongNo still null and
        // throws here, even though score was read.
        if (selSongNo == null) {
            throw Util.missingProperty("selSongNo", "sel_song_no", reader)
        }

        // With only sel_song_no "A1" in the input, this yields an MDSong whose selSongNo is "A1"
        // and whose nine other properties are all null.
        return MDSong(
            selSongNo = selSongNo,
            datetime = datetime,
            score = score,
            playId = playId,
            scoreId = scoreId,
            singings = singings,
            result = result,
            rank = rank,
            medal = medal,
            song = song
        )
    }

    override fun toJson(writer: JsonWriter, value_: MDSong?) {
        // A null MDSong is refused as a whole; only its nullable properties may carry null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sel_song_no")
        selSongNoAdapter.toJson(writer, value_.selSongNo)
        writer.name("datetime")
        datetimeAdapter.toJson(writer, value_.datetime)
        writer.name("score")
        scoreAdapter.toJson(writer, value_.score)
        writer.name("play_id")
        intAdapter.toJson(writer, value_.playId)
        writer.name("score_id")
        intAdapter.toJson(writer, value_.scoreId)
        writer.name("singings")
        intAdapter.toJson(writer, value_.singings)
        writer.name("result")
        scoreDetailAdapter.toJson(writer, value_.result)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("medal")
        medalAdapter.toJson(writer, value_.medal)
        writer.name("song")
        songAdapter.toJson(writer, value_.song)
        writer.endObject()
    }
}
