/*
 * Reads and writes one SongsPlayHistoriesResponseData JSON object. Only sel_song_no must be
 * present and non-null, while datetime and play_id may be null or missing without error. Each of
 * the three properties has its own Moshi adapter, obtained once in the constructor and reused on
 * every call.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SongsPlayHistoriesResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<SongsPlayHistoriesResponseData>() {

    private val options = JsonReader.Options.of(
        "sel_song_no", "datetime", "play_id"
    )

    private val selSongNoAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "selSongNo"
    )
    private val datetimeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "datetime"
    )
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null for play_id decodes to
     * null instead of failing.
     */
    private val playIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "playId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SongsPlayHistoriesResponseData)"

    override fun fromJson(reader: JsonReader): SongsPlayHistoriesResponseData? {
        reader.beginObject()
        var selSongNo: String? = null
        var datetime: String? = null
        var playId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume unknown names, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> selSongNo = selSongNoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selSongNo", "sel_song_no", reader)
                // There is no null check here: a null or absent datetime stays null in the result.
                1 -> datetime = datetimeAdapter.fromJson(reader)
                2 -> playId = playIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SongsPlayHistoriesResponseData(
            selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader),
            datetime = datetime,
            playId = playId
        )
    }

    /**
     * Emits all three keys even when datetime or playId is null; whether those nulls appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SongsPlayHistoriesResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sel_song_no")
        selSongNoAdapter.toJson(writer, value_.selSongNo)
        writer.name("datetime")
        datetimeAdapter.toJson(writer, value_.datetime)
        writer.name("play_id")
        playIdAdapter.toJson(writer, value_.playId)
        writer.endObject()
    }
}
