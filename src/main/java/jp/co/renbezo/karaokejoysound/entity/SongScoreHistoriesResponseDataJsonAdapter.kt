/*
 * Converts between a JSON object and one SongScoreHistoriesResponseData entry. Only sel_song_no is
 * mandatory; every other key may be missing or null, and its property is then left null. The
 * constructor gets one adapter per value type from the Moshi instance, and a single nullable
 * intAdapter is shared by play_id, score_id, singings and rank. fromJson gathers keys into locals
 * in any order and builds the entry after the loop. toJson walks the nine keys in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.ScoreGrade
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class SongScoreHistoriesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<SongScoreHistoriesResponseData>() {
    /**
     * Positions 0 to 8 here select the when branch in fromJson, so both lists must change
     * together.
     */
    private val options: Options = Options.of("sel_song_no", "datetime", "score", "play_id", "score_id", "singings", "rank", "medal", "song")
    private val selSongNoAdapter: JsonAdapter<String>
    private val datetimeAdapter: JsonAdapter<String?>
    private val scoreAdapter: JsonAdapter<Float?>
    private val intAdapter: JsonAdapter<Int?>
    private val medalAdapter: JsonAdapter<ScoreGrade?>
    private val songAdapter: JsonAdapter<Song?>

    init {
        val annotations = emptySet<Annotation>()
        selSongNoAdapter = moshi.adapter(String::class.java, annotations, "selSongNo")
        datetimeAdapter = moshi.adapter(String::class.java, annotations, "datetime")
        // javaObjectType gives the boxed Float and Integer classes rather than primitives,
        // matching the nullable score and int properties.
        scoreAdapter = moshi.adapter(Float::class.javaObjectType, annotations, "score")
        intAdapter = moshi.adapter(Int::class.javaObjectType, annotations, "playId")
        medalAdapter = moshi.adapter(ScoreGrade::class.java, annotations, "medal")
        songAdapter = moshi.adapter(Song::class.java, annotations, "song")
    }

    override fun fromJson(reader: JsonReader): SongScoreHistoriesResponseData {
        reader.beginObject()
        var selSongNo: String? = null
        var datetime: String? = null
        var score: Float? = null
        var playId: Int? = null
        var scoreId: Int? = null
        var singings: Int? = null
        var rank: Int? = null
        var medal: ScoreGrade? = null
        var song: Song? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only this branch rejects a JSON null: "sel_song_no": null fails here, while
                // "rank": null simply leaves rank null.
                0 -> selSongNo = selSongNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo", "sel_song_no", reader)
                1 -> datetime = datetimeAdapter.fromJson(reader)
                2 -> score = scoreAdapter.fromJson(reader)
                3 -> playId = intAdapter.fromJson(reader)
                4 -> scoreId = intAdapter.fromJson(reader)
                5 -> singings = intAdapter.fromJson(reader)
                6 -> rank = intAdapter.fromJson(reader)
                7 -> medal = medalAdapter.fromJson(reader)
                8 -> song = songAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SongScoreHistoriesResponseData(
                selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader),
                datetime = datetime,
                score = score,
                playId = playId,
                scoreId = scoreId,
                singings = singings,
                rank = rank,
                medal = medal,
                song = song)
    }

    override fun toJson(writer: JsonWriter, value_: SongScoreHistoriesResponseData?) {
        // A null entry is refused outright; the message points callers that need to write nulls to
        // nullSafe().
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
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("medal")
        medalAdapter.toJson(writer, value_.medal)
        writer.name("song")
        songAdapter.toJson(writer, value_.song)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 52 matches the 52-character name string.
        return buildString(52) { append("GeneratedJsonAdapter(SongScoreHistoriesResponseData)") }
    }
}
