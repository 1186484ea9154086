/*
 * Converts JoinScoreRankingRequestBody to and from a keyed object with one integer key,
 * participating_in_ranking. Reading skips other keys and fails if that key is missing or null.
 * Writing emits only that key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class JoinScoreRankingRequestBodyJsonAdapter(moshi: z_2) : l_2<JoinScoreRankingRequestBody>() {
  private val options: i0_2 = i0_2.of("participating_in_ranking")

  private val intAdapter: l_2<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "isJoin")

  override fun fromJson(reader: o_2): JoinScoreRankingRequestBody {
    // The local is a boxed Int? so that a missing key can be told apart from a value of 0 that was
    // read.
    var isJoin: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isJoin = intAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("isJoin",
            "participating_in_ranking", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JoinScoreRankingRequestBody(
        isJoin = isJoin ?: throw e_2.missingProperty("isJoin", "participating_in_ranking", reader)
    )
  }

  override fun toJson(writer: r_2, value: JoinScoreRankingRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("participating_in_ranking")
    // Any Int passes through unchanged; the code does not limit isJoin to 0 or 1.
    intAdapter.toJson(writer, value.isJoin)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoinScoreRankingRequestBody)"
}
