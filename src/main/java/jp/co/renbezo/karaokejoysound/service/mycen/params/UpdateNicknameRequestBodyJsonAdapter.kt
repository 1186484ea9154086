/*
 * Converts UpdateNicknameRequestBody to and from a JSON object with the single key "nickname".
 * Reading skips any other key and requires "nickname" to be present and non-null. Writing emits
 * only that key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class UpdateNicknameRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateNicknameRequestBody>() {
  /**
   * "nickname" is index 0; any other key yields -1.
   */
  private val options: Options = Options.of("nickname")

  private val nicknameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateNicknameRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): UpdateNicknameRequestBody {
    var nickname: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null nickname fails immediately rather than being stored.
        0 -> nickname = nicknameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "nickname" key throws here, after the object has ended.
    return UpdateNicknameRequestBody(
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateNicknameRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickname")
    // Writing uses the same key that reading expects, so output from f can be read back by b.
    nicknameAdapter.toJson(writer, value_.nickname)
    writer.endObject()
  }
}
