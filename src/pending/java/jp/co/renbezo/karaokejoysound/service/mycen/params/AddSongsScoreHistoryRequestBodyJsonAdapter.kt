/*
 * Converts AddSongsScoreHistoryRequestBody to and from a keyed object with the keys sel_song_no,
 * score, rank and result. Three adapters are fetched once at construction and reused: a string
 * adapter for the song number and result, a primitive float adapter for score, and a boxed integer
 * adapter for rank. Reading requires every key except rank and rejects null for those keys.
 * Writing emits all four keys in that order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class AddSongsScoreHistoryRequestBodyJsonAdapter(moshi: z_2) : l_2<AddSongsScoreHistoryRequestBody>() {
  private val options: i0_2 = i0_2.w("sel_song_no", "score", "rank", "result")

  private val stringAdapter: l_2<String> = moshi.b<String>(String::class.java, emptySet(),
      "selSongNo")

  private val floatAdapter: l_2<Float> = moshi.b<Float>(Float::class.javaPrimitiveType!!,
      emptySet(), "score")

  /**
   * javaObjectType gives the boxed Integer class rather than primitive int, so this adapter's type
   * admits null for rank.
   */
  private val integerAdapter: l_2<Int?> = moshi.b<Int?>(Int::class.javaObjectType,
      emptySet(), "rank")

  override fun b(reader: o_2): AddSongsScoreHistoryRequestBody {
    var selSongNo: String? = null
    var score: Float? = null
    var rank: Int? = null
    var result: String? = null
    reader.b()
    while (reader.s()) {
      when (reader.Q(options)) {
        0 -> selSongNo = stringAdapter.b(reader) ?: throw e_2.l("selSongNo",
            "sel_song_no", reader)
        1 -> score = floatAdapter.b(reader) ?: throw e_2.l("score", "score", reader)
        // Unlike the other branches, this one has no null check, so a null or absent rank leaves
        // rank null, which the constructor accepts.
        2 -> rank = integerAdapter.b(reader)
        3 -> result = stringAdapter.b(reader) ?: throw e_2.l("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.R()
          reader.S()
        }
      }
    }
    reader.d()
    return AddSongsScoreHistoryRequestBody(
        selSongNo = selSongNo ?: throw e_2.g("selSongNo", "sel_song_no", reader),
        score = score ?: throw e_2.g("score", "score", reader),
        rank = rank,
        result = result ?: throw e_2.g("result", "result", reader)
    )
  }

  override fun f(writer: r_2, value: AddSongsScoreHistoryRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.l("sel_song_no")
    stringAdapter.f(writer, value.selSongNo)
    writer.l("score")
    floatAdapter.f(writer, value.score)
    // The rank key is always passed to the writer, even when its value is null.
    writer.l("rank")
    integerAdapter.f(writer, value.rank)
    writer.l("result")
    stringAdapter.f(writer, value.result)
    writer.c()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddSongsScoreHistoryRequestBody)"
}
