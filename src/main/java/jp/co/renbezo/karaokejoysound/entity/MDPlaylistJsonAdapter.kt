/*
 * Converts MDPlaylist to and from a JSON object with the keys id, name and sel_song_nos, each
 * handled by its own child adapter fetched from Moshi at construction. fromJson reads keys in any
 * order and skips unknown ones. It constructs the playlist once endObject succeeds and requires
 * all three keys with non-null values. toJson writes them back in that same fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MDPlaylistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MDPlaylist>() {
    /**
     * Indices 0, 1 and 2 here are the branch numbers used in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sel_song_nos")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * A parameterized MutableList of String asks Moshi for a collection adapter, so sel_song_nos
     * must be a JSON array of strings.
     */
    private val selSongNosAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, String::class.java), emptySet(), "selSongNos")

    override fun fromJson(reader: JsonReader): MDPlaylist? {
        var id: Int? = null
        var name: String? = null
        var selSongNos: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // An empty array yields an empty list and passes; only null fails here.
                2 -> selSongNos = selSongNosAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNos",
                        "sel_song_nos", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MDPlaylist(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                selSongNos = selSongNos ?: throw Util.missingProperty("selSongNos", "sel_song_nos", reader)
        )
    }

    /**
     * Throws on null, so an absent playlist is never written as a JSON null unless the adapter is
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: MDPlaylist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("sel_song_nos")
        selSongNosAdapter.toJson(writer, value.selSongNos)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(MDPlaylist)") }
}
