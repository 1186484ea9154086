/*
 * Converts RegisterBonusTimeRequestBody to and from a JSON object whose only known key is
 * "ticket_cd", mapped to the property code. Reading ignores other keys and needs "ticket_cd"
 * present and non-null. Writing emits just that key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class RegisterBonusTimeRequestBodyJsonAdapter(
  moshi: z_2,
) : l_2<RegisterBonusTimeRequestBody>() {
  /**
   * The only option is index 0, so every other key reaches the -1 branch and is skipped.
   */
  private val options: i0_2 = i0_2.of("ticket_cd")

  private val codeAdapter: l_2<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RegisterBonusTimeRequestBody").append(')')
    }

  override fun fromJson(reader: o_2): RegisterBonusTimeRequestBody {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages pair the property name code with the JSON key "ticket_cd".
        0 -> code = codeAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("code", "ticket_cd",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "ticket_cd", such as {}, throws here once the object has been read.
    return RegisterBonusTimeRequestBody(
        code = code ?: throw e_2.missingProperty("code", "ticket_cd", reader)
    )
  }

  override fun toJson(writer: r_2, value_: RegisterBonusTimeRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticket_cd")
    codeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
