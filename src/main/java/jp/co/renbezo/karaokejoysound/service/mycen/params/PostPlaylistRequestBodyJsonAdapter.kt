/*
 * Converts PostPlaylistRequestBody to and from a JSON object with the keys "name" and
 * "sel_song_no". Reading puts each known key into a nullable local in whatever order the keys
 * arrive, skips unknown keys, and builds the body only after the object ends. Writing always emits
 * both keys in the same fixed order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class PostPlaylistRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostPlaylistRequestBody>() {
  /**
   * The order of the keys sets the index matched in b: 0 is "name" and 1 is "sel_song_no".
   */
  private val options: Options = Options.of("name", "sel_song_no")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val selSongNoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "selSongNo")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PostPlaylistRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): PostPlaylistRequestBody {
    var name: String? = null
    var selSongNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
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
        name = name ?: throw Util.missingProperty("name", "name", reader),
        selSongNo = selSongNo
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostPlaylistRequestBody?) {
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
