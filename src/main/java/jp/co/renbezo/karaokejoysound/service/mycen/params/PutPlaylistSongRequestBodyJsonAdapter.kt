/*
 * Converts PutPlaylistSongRequestBody to and from a JSON object with one key, "sel_song_nos",
 * whose value is handled as a List<String>. Reading skips every other key and requires the list
 * key to be present and non-null. Writing emits only that key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class PutPlaylistSongRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutPlaylistSongRequestBody>() {
  private val options: Options = Options.of("sel_song_nos")

  /**
   * This single adapter reads and writes the whole list value, so this class never handles list
   * elements one by one.
   */
  private val selSongNosAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "selSongNos")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PutPlaylistSongRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): PutPlaylistSongRequestBody {
    var selSongNos: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null in place of the list fails at once, instead of storing a null list.
        0 -> selSongNos = selSongNosAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNos",
            "sel_song_nos", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, selSongNos is still null and the read throws here.
    return PutPlaylistSongRequestBody(
        selSongNos = selSongNos ?: throw Util.missingProperty("selSongNos", "sel_song_nos",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PutPlaylistSongRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sel_song_nos")
    selSongNosAdapter.toJson(writer, value_.selSongNos)
    writer.endObject()
  }
}
