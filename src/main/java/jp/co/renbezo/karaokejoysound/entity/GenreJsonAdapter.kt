/*
 * Maps Genre to and from a JSON object holding genreId and genreName, both of which must be
 * non-null strings. fromJson collects the two fields in any order and discards unknown keys. It
 * throws if either field is missing or null, while toJson always writes both in the same order.
 * For example, {"genreName":"Pop","genreId":"10","x":1} becomes Genre("10","Pop").
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenreJsonAdapter(moshi: Moshi) : JsonAdapter<Genre>() {

  private val options = JsonReader.Options.of("genreId", "genreName")
  /**
   * One String adapter serves both fields because both are plain Strings.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "genreId")

  override fun fromJson(reader: JsonReader): Genre {
    reader.beginObject()
    var genreId: String? = null
    var genreName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> genreId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genreId",
            "genreId", reader)
        1 -> genreName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genreName",
            "genreName", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Genre(
        genreId = genreId ?: throw Util.missingProperty("genreId", "genreId", reader),
        genreName = genreName ?: throw Util.missingProperty("genreName", "genreName", reader))
  }

  override fun toJson(writer: JsonWriter, value: Genre?) {
    // A null Genre is refused instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("genreId")
    stringAdapter.toJson(writer, value.genreId)
    writer.name("genreName")
    stringAdapter.toJson(writer, value.genreName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Genre)"
}
