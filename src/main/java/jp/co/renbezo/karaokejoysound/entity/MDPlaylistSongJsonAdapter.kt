/*
 * Converts MDPlaylistSong to and from a JSON object keyed by id, playlist_id, sel_song_no and
 * play_order. Reading walks every key of the object and sends each known key to intAdapter or
 * stringAdapter by its position in options. The data class is built only once all four values are
 * present. Writing emits the same four keys in a fixed order. Both adapters are fetched once from
 * the moshi argument at construction and reused on every call.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class MDPlaylistSongJsonAdapter(moshi: Moshi) : JsonAdapter<MDPlaylistSong>() {

    /**
     * Order matters: branch numbers 0 to 3 in b match these positions, so inserting a name here
     * shifts the meaning of every branch.
     */
    val options: Options = Options.of(
        "id",
        "playlist_id",
        "sel_song_no",
        "play_order"
    )

    /**
     * One Int adapter serves id, playlistId and playOrder; javaPrimitiveType is never null for
     * Int, so the !! cannot fail.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "selSongNo")

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(MDPlaylistSong)") }
    }

    override fun fromJson(reader: JsonReader): MDPlaylistSong? {
        reader.beginObject()

        var id: Int? = null
        var playlistId: Int? = null
        var selSongNo: String? = null
        var playOrder: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A null value is rejected at once, through Util.l, rather than left for the
                    // after-loop check.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    playlistId = intAdapter.fromJson(reader)
                    if (playlistId == null) {
                        throw Util.unexpectedNull("playlistId", "playlist_id", reader)
                    }
                }

                2 -> {
                    selSongNo = stringAdapter.fromJson(reader)
                    if (selSongNo == null) {
                        throw Util.unexpectedNull("selSongNo", "sel_song_no", reader)
                    }
                }

                3 -> {
                    playOrder = intAdapter.fromJson(reader)
                    if (playOrder == null) {
                        throw Util.unexpectedNull("playOrder", "play_order", reader)
                    }
                }
            }
        }

        reader.endObject()

        // A key absent from the input leaves its variable null and fails here. The checks run in
        // declaration order, so the first missing field is the one reported.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (playlistId == null) {
            throw Util.missingProperty("playlistId", "playlist_id", reader)
        }
        if (selSongNo == null) {
            throw Util.missingProperty("selSongNo", "sel_song_no", reader)
        }
        if (playOrder == null) {
            throw Util.missingProperty("playOrder", "play_order", reader)
        }

        return MDPlaylistSong(id, playlistId, selSongNo, playOrder)
    }

    override fun toJson(writer: JsonWriter, value_: MDPlaylistSong?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("playlist_id")
        intAdapter.toJson(writer, value_.playlistId)
        writer.name("sel_song_no")
        stringAdapter.toJson(writer, value_.selSongNo)
        writer.name("play_order")
        intAdapter.toJson(writer, value_.playOrder)
        writer.endObject()
    }
}
