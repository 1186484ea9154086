/*
 * Converts UpdateNicknameRequestBody to and from a JSON object with the single key "nickname".
 * Reading skips any other key and requires "nickname" to be present and non-null. Writing emits
 * only that key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class UpdateNicknameRequestBodyJsonAdapter(
  moshi: z_2,
) : l_2<UpdateNicknameRequestBody>() {
  /**
   * "nickname" is index 0; any other key yields -1.
   */
  private val options: i0_2 = i0_2.w("nickname")

  private val nicknameAdapter: l_2<String> = moshi.b(String::class.java,
      emptySet(), "nickname")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateNicknameRequestBody").append(')')
    }

  override fun b(reader: o_2): UpdateNicknameRequestBody {
    var nickname: String? = null
    reader.b()
    while (reader.s()) {
      when (reader.Q(options)) {
        // A JSON null nickname fails immediately rather than being stored.
        0 -> nickname = nicknameAdapter.b(reader) ?: throw e_2.l("nickname",
            "nickname", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.R()
          reader.S()
        }
      }
    }
    reader.d()
    // A missing "nickname" key throws here, after the object has ended.
    return UpdateNicknameRequestBody(
        nickname = nickname ?: throw e_2.g("nickname", "nickname", reader)
    )
  }

  override fun f(writer: r_2, value_: UpdateNicknameRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.l("nickname")
    // Writing uses the same key that reading expects, so output from f can be read back by b.
    nicknameAdapter.f(writer, value_.nickname)
    writer.c()
  }
}
