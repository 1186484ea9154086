/*
 * Maps FavoriteSong to and from a JSON object with the keys sel_song_no and song, so the Kotlin
 * name selSongNo never appears in JSON. Reading loops over the keys and skips unknown ones. It
 * requires sel_song_no to be a non-null string. song is optional, and if it is absent or null it
 * stays null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteSongJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteSong>() {

  private val options = JsonReader.Options.of("sel_song_no", "song")
  private val selSongNoAdapter = moshi.adapter<String>(String::class.java, emptySet(), "selSongNo")
  private val songAdapter = moshi.adapter<Song>(Song::class.java, emptySet(), "song")

  override fun fromJson(reader: JsonReader): FavoriteSong {
    reader.beginObject()
    var selSongNo: String? = null
    var song: Song? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name both the property selSongNo and the JSON key sel_song_no, so a
        // failure can be traced from either side.
        0 -> selSongNo = selSongNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo",
            "sel_song_no", reader)
        // There is no null check here because song is nullable. The nested object is parsed by the
        // Song adapter.
        1 -> song = songAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FavoriteSong(
        selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader),
        song = song)
  }

  override fun toJson(writer: JsonWriter, value: FavoriteSong?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sel_song_no")
    selSongNoAdapter.toJson(writer, value.selSongNo)
    writer.name("song")
    // song is written even when it is null, so the song key always follows sel_song_no.
    songAdapter.toJson(writer, value.song)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FavoriteSong)"
}
