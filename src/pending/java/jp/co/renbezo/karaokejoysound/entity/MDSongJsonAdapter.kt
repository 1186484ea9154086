/*
 * Reads and writes MDSong as a JSON object with ten keys. Only sel_song_no is mandatory: its value
 * must not be null and its key must appear. The other nine fields take whatever their nullable
 * adapters return and stay null when their key is absent. Four Int fields share one adapter, and
 * each of the rest has its own, all built once from moshi. Writing always emits all ten keys in
 * options order and passes null values through to the adapters.
 */
package jp.co.renbezo.karaokejoysound.entity

import im.a_2
import app.model.ScoreGrade
import com.squareup.moshi.JsonReader.Options as i0_2
import kotlin.collections.EmptySet as w_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
class MDSongJsonAdapter(moshi: z_2) : l_2<MDSong>() {

    /**
     * Positions here drive the when branches in b: 0 is sel_song_no and 9 is song, so the two
     * lists must stay aligned.
     */
    val options: i0_2 = i0_2.w(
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

    val selSongNoAdapter: l_2<String> = moshi.b(String::class.java, w_2.a, "selSongNo")
    val datetimeAdapter: l_2<String?> = moshi.b(String::class.java, w_2.a, "datetime")
    val scoreAdapter: l_2<Float?> = moshi.b(Float::class.javaObjectType, w_2.a, "score")
    /**
     * Shared by playId, scoreId, singings and rank; javaObjectType gives the boxed Integer class,
     * so these fields can hold null.
     */
    val intAdapter: l_2<Int?> = moshi.b(Int::class.javaObjectType, w_2.a, "playId")
    val scoreDetailAdapter: l_2<ScoreDetail?> = moshi.b(ScoreDetail::class.java, w_2.a, "result")
    val medalAdapter: l_2<ScoreGrade?> = moshi.b(ScoreGrade::class.java, w_2.a, "medal")
    val songAdapter: l_2<Song?> = moshi.b(Song::class.java, w_2.a, "song")

    override fun toString(): String {
        return a_2.g(28, "GeneratedJsonAdapter(MDSong)", "toString(...)")
    }

    override fun b(reader: o_2): MDSong? {
        reader.b()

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

        while (reader.s()) {
            when (reader.Q(options)) {
                -1 -> {
                    reader.R()
                    reader.S()
                }

                0 -> {
                    selSongNo = selSongNoAdapter.b(reader)
                    if (selSongNo == null) {
                        throw e_2.l("selSongNo", "sel_song_no", reader)
                    }
                }

                // Optional fields get no null check, and a repeated key simply overwrites the
                // value read earlier.
                1 -> datetime = datetimeAdapter.b(reader)

                2 -> score = scoreAdapter.b(reader)

                3 -> playId = intAdapter.b(reader)

                4 -> scoreId = intAdapter.b(reader)

                5 -> singings = intAdapter.b(reader)

                6 -> result = scoreDetailAdapter.b(reader)

                7 -> rank = intAdapter.b(reader)

                8 -> medal = medalAdapter.b(reader)

                9 -> song = songAdapter.b(reader)
            }
        }

        reader.d()

        // Example: an input holding only score 90.5 ends the loop with selSongNo still null and
        // throws here, even though score was read.
        if (selSongNo == null) {
            throw e_2.g("selSongNo", "sel_song_no", reader)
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

    override fun f(writer: r_2, value_: MDSong?) {
        // A null MDSong is refused as a whole; only its nullable properties may carry null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.l("sel_song_no")
        selSongNoAdapter.f(writer, value_.selSongNo)
        writer.l("datetime")
        datetimeAdapter.f(writer, value_.datetime)
        writer.l("score")
        scoreAdapter.f(writer, value_.score)
        writer.l("play_id")
        intAdapter.f(writer, value_.playId)
        writer.l("score_id")
        intAdapter.f(writer, value_.scoreId)
        writer.l("singings")
        intAdapter.f(writer, value_.singings)
        writer.l("result")
        scoreDetailAdapter.f(writer, value_.result)
        writer.l("rank")
        intAdapter.f(writer, value_.rank)
        writer.l("medal")
        medalAdapter.f(writer, value_.medal)
        writer.l("song")
        songAdapter.f(writer, value_.song)
        writer.c()
    }
}
