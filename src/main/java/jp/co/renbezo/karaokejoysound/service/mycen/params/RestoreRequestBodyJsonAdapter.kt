/*
 * Converts RestoreRequestBody to and from a JSON object with the keys "user_id" and "pin", the
 * latter mapped to password. Both fields use one shared string adapter. Reading skips unknown keys
 * and rejects a null or missing value for either field. Writing emits "user_id" and then "pin".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class RestoreRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RestoreRequestBody>() {
  private val options: Options = Options.of("user_id", "pin")

  /**
   * Both fields have the same type, so one adapter serves both. The name "userId" given here is
   * also used when reading and writing password.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RestoreRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): RestoreRequestBody {
    var userId: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        // The JSON key "pin" fills password, and errors report both of those names.
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "pin", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body that has only "user_id" reaches this point with password null and throws for "pin".
    return RestoreRequestBody(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        password = password ?: throw Util.missingProperty("password", "pin", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RestoreRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    // The password is written under "pin", so the JSON key differs from the property name.
    writer.name("pin")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
