/*
 * Converts PutPlaylistSongRequestBody to and from a JSON object with one key, "sel_song_nos",
 * whose value is handled as a List<String>. Reading skips every other key and requires the list
 * key to be present and non-null. Writing emits only that key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
import y4.n_2

public class PutPlaylistSongRequestBodyJsonAdapter(
  moshi: z_2,
) : l_2<PutPlaylistSongRequestBody>() {
  private val options: i0_2 = i0_2.w("sel_song_nos")

  /**
   * This single adapter reads and writes the whole list value, so this class never handles list
   * elements one by one.
   */
  private val selSongNosAdapter: l_2<List<String>> =
      moshi.b(n_2.F(List::class.java, String::class.java), emptySet(),
      "selSongNos")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PutPlaylistSongRequestBody").append(')')
    }

  override fun b(reader: o_2): PutPlaylistSongRequestBody {
    var selSongNos: List<String>? = null
    reader.b()
    while (reader.s()) {
      when (reader.Q(options)) {
        // A JSON null in place of the list fails at once, instead of storing a null list.
        0 -> selSongNos = selSongNosAdapter.b(reader) ?: throw e_2.l("selSongNos",
            "sel_song_nos", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.R()
          reader.S()
        }
      }
    }
    reader.d()
    // If the key never appeared, selSongNos is still null and the read throws here.
    return PutPlaylistSongRequestBody(
        selSongNos = selSongNos ?: throw e_2.g("selSongNos", "sel_song_nos",
            reader)
    )
  }

  override fun f(writer: r_2, value_: PutPlaylistSongRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.l("sel_song_nos")
    selSongNosAdapter.f(writer, value_.selSongNos)
    writer.c()
  }
}
