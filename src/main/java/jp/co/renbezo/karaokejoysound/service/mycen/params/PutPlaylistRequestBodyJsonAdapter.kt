/*
 * Converts PutPlaylistRequestBody to and from a JSON object with the keys "playlist_id" and
 * "name". The reader collects values into nullable locals and discards unrecognised keys. It
 * checks that both required values are present only once the object has ended. The writer emits
 * "playlist_id" and then "name", always in that order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class PutPlaylistRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutPlaylistRequestBody>() {
  /**
   * The position of each key here is the index returned by the match in b: "playlist_id" is 0 and
   * "name" is 1.
   */
  private val options: Options = Options.of("playlist_id", "name")

  private val playlistIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "playlistId")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PutPlaylistRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): PutPlaylistRequestBody {
    var playlistId: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws during the loop, naming both the property and the JSON key.
        0 -> playlistId = playlistIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistId",
            "playlist_id", reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Here a key that never appeared throws. For example, {"name": "x"} fails on "playlist_id",
    // even though "name" was read.
    return PutPlaylistRequestBody(
        playlistId = playlistId ?: throw Util.missingProperty("playlistId", "playlist_id",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Null input is rejected outright. To write a nullable value, the caller must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PutPlaylistRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlist_id")
    playlistIdAdapter.toJson(writer, value_.playlistId)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
