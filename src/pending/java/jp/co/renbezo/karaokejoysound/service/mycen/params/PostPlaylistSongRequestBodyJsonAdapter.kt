/*
 * Reads and writes PostPlaylistSongRequestBody as a JSON object with the keys "playlist_id" and
 * "sel_song_no". Reading fills nullable locals as keys arrive and ignores unknown keys. It
 * constructs the body only after the object closes, so both fields must have appeared. Writing
 * always emits both keys in the same order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class PostPlaylistSongRequestBodyJsonAdapter(
  moshi: z_2,
) : l_2<PostPlaylistSongRequestBody>() {
  /**
   * Index 0 in the when below is "playlist_id" and index 1 is "sel_song_no". Reordering these
   * strings would swap which branch handles which key.
   */
  private val options: i0_2 = i0_2.w("playlist_id", "sel_song_no")

  /**
   * Int::class.javaPrimitiveType selects the adapter for primitive int, which matches the non-null
   * playlistId.
   */
  private val playlistIdAdapter: l_2<Int> = moshi.b(Int::class.javaPrimitiveType,
      emptySet(), "playlistId")

  private val selSongNoAdapter: l_2<String> = moshi.b(String::class.java,
      emptySet(), "selSongNo")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PostPlaylistSongRequestBody").append(')')
    }

  override fun b(reader: o_2): PostPlaylistSongRequestBody {
    var playlistId: Int? = null
    var selSongNo: String? = null
    reader.b()
    while (reader.s()) {
      when (reader.Q(options)) {
        // A JSON null for either field fails at once. If a key appears twice, its later value
        // overwrites the earlier one.
        0 -> playlistId = playlistIdAdapter.b(reader) ?: throw e_2.l("playlistId",
            "playlist_id", reader)
        1 -> selSongNo = selSongNoAdapter.b(reader) ?: throw e_2.l("selSongNo",
            "sel_song_no", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.R()
          reader.S()
        }
      }
    }
    reader.d()
    // Missing keys are caught here. For example, {"playlist_id": 3} leaves selSongNo null, so the
    // read throws for "sel_song_no".
    return PostPlaylistSongRequestBody(
        playlistId = playlistId ?: throw e_2.g("playlistId", "playlist_id",
            reader),
        selSongNo = selSongNo ?: throw e_2.g("selSongNo", "sel_song_no",
            reader)
    )
  }

  override fun f(writer: r_2, value_: PostPlaylistSongRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.l("playlist_id")
    playlistIdAdapter.f(writer, value_.playlistId)
    writer.l("sel_song_no")
    selSongNoAdapter.f(writer, value_.selSongNo)
    writer.c()
  }
}
