/*
 * Maps AmazonInfo values to and from JSON objects through Moshi; all five properties are required
 * strings handled by one shared String adapter. Reading matches keys by index against a name
 * table, skips unknown keys, and builds the object only after the closing brace. Writing emits all
 * five keys in declaration order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AmazonInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AmazonInfo>() {
  /**
   * selectName returns indexes in this order, from songImageUrl at 0 through itemUrl at 4, and the
   * branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("songImageUrl", "songImageUrlSmall",
      "songImageUrlLarge", "itemName", "itemUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "songImageUrl")

  override fun toString(): String = "GeneratedJsonAdapter(AmazonInfo)"

  /**
   * A null for any key throws unexpectedNull immediately, while an absent key throws
   * missingProperty after the object is read. For example, an object with only itemName and
   * itemUrl fails on songImageUrl, which is checked first.
   */
  override fun fromJson(reader: JsonReader): AmazonInfo {
    var songImageUrl: String? = null
    var songImageUrlSmall: String? = null
    var songImageUrlLarge: String? = null
    var itemName: String? = null
    var itemUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> songImageUrl = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("songImageUrl", "songImageUrl", reader)
        1 -> songImageUrlSmall = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("songImageUrlSmall", "songImageUrlSmall", reader)
        2 -> songImageUrlLarge = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("songImageUrlLarge", "songImageUrlLarge", reader)
        3 -> itemName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("itemName",
            "itemName", reader)
        4 -> itemUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("itemUrl", "itemUrl",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value keeps the reader aligned on the next key, so
          // extra fields in the input are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AmazonInfo(
        songImageUrl = songImageUrl ?: throw missingProperty("songImageUrl", "songImageUrl",
            reader),
        songImageUrlSmall = songImageUrlSmall ?: throw missingProperty("songImageUrlSmall",
            "songImageUrlSmall", reader),
        songImageUrlLarge = songImageUrlLarge ?: throw missingProperty("songImageUrlLarge",
            "songImageUrlLarge", reader),
        itemName = itemName ?: throw missingProperty("itemName", "itemName", reader),
        itemUrl = itemUrl ?: throw missingProperty("itemUrl", "itemUrl", reader)
    )
  }

  /**
   * Writes all five keys in the same order as the options table; a null AmazonInfo is refused
   * rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AmazonInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("songImageUrl")
    stringAdapter.toJson(writer, value_.songImageUrl)
    writer.name("songImageUrlSmall")
    stringAdapter.toJson(writer, value_.songImageUrlSmall)
    writer.name("songImageUrlLarge")
    stringAdapter.toJson(writer, value_.songImageUrlLarge)
    writer.name("itemName")
    stringAdapter.toJson(writer, value_.itemName)
    writer.name("itemUrl")
    stringAdapter.toJson(writer, value_.itemUrl)
    writer.endObject()
  }
}
