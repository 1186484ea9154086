/*
 * Converts ContentsInfo to and from a JSON object with one required key, pictures, whose value is
 * handled by the Moshi adapter for Pictures. Reading walks every key, keeps pictures and skips all
 * others. It then builds the object only if pictures appeared with a non-null value, so an empty
 * object `{}` fails with a missing-property error.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentsInfo>() {

  private val options = JsonReader.Options.of("pictures")
  private val picturesAdapter = moshi.adapter<Pictures>(Pictures::class.java, emptySet(), "pictures")

  override fun fromJson(reader: JsonReader): ContentsInfo {
    reader.beginObject()
    var pictures: Pictures? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for pictures fails at once. A repeated key simply overwrites the earlier
        // value, so the last one wins.
        0 -> pictures = picturesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictures",
            "pictures", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentsInfo(pictures ?: throw Util.missingProperty("pictures", "pictures", reader))
  }

  override fun toJson(writer: JsonWriter, value: ContentsInfo?) {
    if (value == null) {
      // A null root is refused outright instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pictures")
    picturesAdapter.toJson(writer, value.pictures)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ContentsInfo)"
}
