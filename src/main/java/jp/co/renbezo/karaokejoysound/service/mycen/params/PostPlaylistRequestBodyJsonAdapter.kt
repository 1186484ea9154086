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
  private val options: i0_2 = i0_2.of("name", "sel_song_no")

  private val nameAdapter: l_2<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val selSongNoAdapter: l_2<String?> = moshi.adapter(String::class.java,
      emptySet(), "selSongNo")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PostPlaylistRequestBody").append(')')
    }

  override fun fromJson(reader: o_2): PostPlaylistRequestBody {
    var name: String? = null
    var selSongNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("name", "name",
            reader)
        // selSongNo is optional. Both a JSON null and a missing key leave it null, and neither
        // throws, unlike name.
        1 -> selSongNo = selSongNoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "name" key throws here, after the whole object has been read. An explicit null for
    // it has already thrown inside the loop.
    return PostPlaylistRequestBody(
        name = name ?: throw e_2.missingProperty("name", "name", reader),
        selSongNo = selSongNo
    )
  }

  override fun toJson(writer: r_2, value_: PostPlaylistRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("sel_song_no")
    selSongNoAdapter.toJson(writer, value_.selSongNo)
    writer.endObject()
  }
}
