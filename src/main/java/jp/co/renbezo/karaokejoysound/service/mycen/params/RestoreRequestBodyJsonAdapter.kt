/*
 * Converts RestoreRequestBody to and from a JSON object with the keys "user_id" and "pin", the
 * latter mapped to password. Both fields use one shared string adapter. Reading skips unknown keys
 * and rejects a null or missing value for either field. Writing emits "user_id" and then "pin".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class RestoreRequestBodyJsonAdapter(
  moshi: z_2,
) : l_2<RestoreRequestBody>() {
  private val options: i0_2 = i0_2.of("user_id", "pin")

  /**
   * Both fields have the same type, so one adapter serves both. The name "userId" given here is
   * also used when reading and writing password.
   */
  private val stringAdapter: l_2<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RestoreRequestBody").append(')')
    }

  override fun fromJson(reader: o_2): RestoreRequestBody {
    var userId: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("userId",
            "user_id", reader)
        // The JSON key "pin" fills password, and errors report both of those names.
        1 -> password = stringAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("password",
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
        userId = userId ?: throw e_2.missingProperty("userId", "user_id", reader),
        password = password ?: throw e_2.missingProperty("password", "pin", reader)
    )
  }

  override fun toJson(writer: r_2, value_: RestoreRequestBody?) {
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
