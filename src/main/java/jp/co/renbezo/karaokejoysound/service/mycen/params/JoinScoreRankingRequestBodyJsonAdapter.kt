/*
 * Converts JoinScoreRankingRequestBody to and from a keyed object with one integer key,
 * participating_in_ranking. Reading skips other keys and fails if that key is missing or null.
 * Writing emits only that key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class JoinScoreRankingRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<JoinScoreRankingRequestBody>() {
  private val options: Options = Options.of("participating_in_ranking")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "isJoin")

  override fun fromJson(reader: JsonReader): JoinScoreRankingRequestBody {
    // The local is a boxed Int? so that a missing key can be told apart from a value of 0 that was
    // read.
    var isJoin: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isJoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isJoin",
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
        isJoin = isJoin ?: throw Util.missingProperty("isJoin", "participating_in_ranking", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JoinScoreRankingRequestBody?) {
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
