/*
 * Converts AddSongsScoreHistoryRequestBody to and from a keyed object with the keys sel_song_no,
 * score, rank and result. Three adapters are fetched once at construction and reused: a string
 * adapter for the song number and result, a primitive float adapter for score, and a boxed integer
 * adapter for rank. Reading requires every key except rank and rejects null for those keys.
 * Writing emits all four keys in that order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class AddSongsScoreHistoryRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddSongsScoreHistoryRequestBody>() {
  private val options: Options = Options.of("sel_song_no", "score", "rank", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "selSongNo")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType!!,
      emptySet(), "score")

  /**
   * javaObjectType gives the boxed Integer class rather than primitive int, so this adapter's type
   * admits null for rank.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "rank")

  override fun fromJson(reader: JsonReader): AddSongsScoreHistoryRequestBody {
    var selSongNo: String? = null
    var score: Float? = null
    var rank: Int? = null
    var result: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selSongNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo",
            "sel_song_no", reader)
        1 -> score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
        // Unlike the other branches, this one has no null check, so a null or absent rank leaves
        // rank null, which the constructor accepts.
        2 -> rank = integerAdapter.fromJson(reader)
        3 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddSongsScoreHistoryRequestBody(
        selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        rank = rank,
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddSongsScoreHistoryRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sel_song_no")
    stringAdapter.toJson(writer, value.selSongNo)
    writer.name("score")
    floatAdapter.toJson(writer, value.score)
    // The rank key is always passed to the writer, even when its value is null.
    writer.name("rank")
    integerAdapter.toJson(writer, value.rank)
    writer.name("result")
    stringAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddSongsScoreHistoryRequestBody)"
}
