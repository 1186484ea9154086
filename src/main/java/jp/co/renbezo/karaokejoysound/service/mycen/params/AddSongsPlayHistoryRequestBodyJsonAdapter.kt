/*
 * Converts AddSongsPlayHistoryRequestBody to and from a keyed object with the single key
 * sel_song_no. Reading skips any other key and throws if sel_song_no is absent or null. Writing
 * always emits that one key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class AddSongsPlayHistoryRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddSongsPlayHistoryRequestBody>() {
  private val options: Options = Options.of("sel_song_no")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "selSongNo")

  override fun fromJson(reader: JsonReader): AddSongsPlayHistoryRequestBody {
    var selSongNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails here at once, and the exception names both the property and its key.
        // A repeated key simply overwrites the earlier value.
        0 -> selSongNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo",
            "sel_song_no", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddSongsPlayHistoryRequestBody(
        selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader)
    )
  }

  /**
   * Only a non-null value can be written; null input throws before anything is emitted.
   */
  override fun toJson(writer: JsonWriter, value: AddSongsPlayHistoryRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sel_song_no")
    stringAdapter.toJson(writer, value.selSongNo)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddSongsPlayHistoryRequestBody)"
}
