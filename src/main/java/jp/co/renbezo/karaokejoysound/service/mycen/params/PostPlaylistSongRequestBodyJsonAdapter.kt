/*
 * Reads and writes PostPlaylistSongRequestBody as a JSON object with the keys "playlist_id" and
 * "sel_song_no". Reading fills nullable locals as keys arrive and ignores unknown keys. It
 * constructs the body only after the object closes, so both fields must have appeared. Writing
 * always emits both keys in the same order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class PostPlaylistSongRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostPlaylistSongRequestBody>() {
  /**
   * Index 0 in the when below is "playlist_id" and index 1 is "sel_song_no". Reordering these
   * strings would swap which branch handles which key.
   */
  private val options: Options = Options.of("playlist_id", "sel_song_no")

  /**
   * Int::class.javaPrimitiveType selects the adapter for primitive int, which matches the non-null
   * playlistId.
   */
  private val playlistIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "playlistId")

  private val selSongNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "selSongNo")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PostPlaylistSongRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): PostPlaylistSongRequestBody {
    var playlistId: Int? = null
    var selSongNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field fails at once. If a key appears twice, its later value
        // overwrites the earlier one.
        0 -> playlistId = playlistIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistId",
            "playlist_id", reader)
        1 -> selSongNo = selSongNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo",
            "sel_song_no", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught here. For example, {"playlist_id": 3} leaves selSongNo null, so the
    // read throws for "sel_song_no".
    return PostPlaylistSongRequestBody(
        playlistId = playlistId ?: throw Util.missingProperty("playlistId", "playlist_id",
            reader),
        selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostPlaylistSongRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlist_id")
    playlistIdAdapter.toJson(writer, value_.playlistId)
    writer.name("sel_song_no")
    selSongNoAdapter.toJson(writer, value_.selSongNo)
    writer.endObject()
  }
}
