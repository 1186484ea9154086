/*
 * Converts a RecSong between JSON and Kotlin, handing the nested song object to a Song adapter and
 * the data array to a List<RecListInfo> adapter from Moshi. fromJson fills four nullable locals in
 * a single pass, then builds the RecSong once endObject has closed the object. song, recCountInDB
 * and data are required and throw when null or absent, while latestCreatedDateInDB may be missing
 * or null. toJson writes all four keys in the same order as the options table.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.recording.RecListInfo
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class RecSongJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecSong>() {

    private val options = Options.of("song", "recCountInDB", "latestCreatedDateInDB",
        "data")

    private val songAdapter = moshi.adapter<Song>(Song::class.java, emptySet(),
        "song")

    /**
     * A JSON null for recCountInDB is caught in fromJson and throws, rather than being turned into
     * a default number.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(),
        "recCountInDB")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "latestCreatedDateInDB")

    private val recDataAdapter = moshi.adapter<List<RecListInfo>>(Types.newParameterizedType(List::class.java,
        RecListInfo::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): RecSong {
        var song: Song? = null
        var recCountInDB: Int? = null
        var latestCreatedDateInDB: String? = null
        var data: List<RecListInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    song = songAdapter.fromJson(reader) ?: throw Util.unexpectedNull("song",
                        "song", reader)
                }
                1 -> {
                    recCountInDB = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recCountInDB", "recCountInDB", reader)
                }
                // This is the only optional field: a null or missing latestCreatedDateInDB reaches
                // the constructor unchanged.
                2 -> latestCreatedDateInDB = stringAdapter.fromJson(reader)
                3 -> {
                    data = recDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in declaration order, so if both song and data are missing, the
        // error thrown concerns song.
        return RecSong(
            song = song ?: throw Util.missingProperty("song", "song", reader),
            recCountInDB = recCountInDB ?: throw Util.missingProperty("recCountInDB", "recCountInDB",
                reader),
            latestCreatedDateInDB = latestCreatedDateInDB,
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecSong?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("song")
        songAdapter.toJson(writer, value_.song)
        writer.name("recCountInDB")
        intAdapter.toJson(writer, value_.recCountInDB)
        writer.name("latestCreatedDateInDB")
        stringAdapter.toJson(writer, value_.latestCreatedDateInDB)
        writer.name("data")
        recDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecSong)"
}
