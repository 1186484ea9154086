/*
 * Converts PostPlaylistRequestBody to and from a JSON object with the keys "name" and
 * "sel_song_no". Reading puts each known key into a nullable local in whatever order the keys
 * arrive, skips unknown keys, and builds the body only after the object ends. Writing always emits
 * both keys in the same fixed order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class PostPlaylistRequestBodyJsonAdapter(
  moshi: z_2,
) : l_2<PostPlaylistRequestBody>() {
  /**
   * The order of the keys sets the index matched in b: 0 is "name" and 1 is "sel_song_no".
   */
  private val options: i0_2 = i0_2.w("name", "sel_song_no")

  private val nameAdapter: l_2<String> = moshi.b(String::class.java, emptySet(),
      "name")

  private val selSongNoAdapter: l_2<String?> = moshi.b(String::class.java,
      emptySet(), "selSongNo")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PostPlaylistRequestBody").append(')')
    }

  override fun b(reader: o_2): PostPlaylistRequestBody {
    var name: String? = null
    var selSongNo: String? = null
    reader.b()
    while (reader.s()) {
      when (reader.Q(options)) {
        0 -> name = nameAdapter.b(reader) ?: throw e_2.l("name", "name",
            reader)
        // selSongNo is optional. Both a JSON null and a missing key leave it null, and neither
        // throws, unlike name.
        1 -> selSongNo = selSongNoAdapter.b(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.R()
          reader.S()
        }
      }
    }
    reader.d()
    // A missing "name" key throws here, after the whole object has been read. An explicit null for
    // it has already thrown inside the loop.
    return PostPlaylistRequestBody(
        name = name ?: throw e_2.g("name", "name", reader),
        selSongNo = selSongNo
    )
  }

  override fun f(writer: r_2, value_: PostPlaylistRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.l("name")
    nameAdapter.f(writer, value_.name)
    writer.l("sel_song_no")
    selSongNoAdapter.f(writer, value_.selSongNo)
    writer.c()
  }
}
