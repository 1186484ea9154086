/*
 * Converts AddSongsPlayHistoryRequestBody to and from a keyed object with the single key
 * sel_song_no. Reading skips any other key and throws if sel_song_no is absent or null. Writing
 * always emits that one key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class AddSongsPlayHistoryRequestBodyJsonAdapter(moshi: z_2) : l_2<AddSongsPlayHistoryRequestBody>() {
  private val options: i0_2 = i0_2.of("sel_song_no")

  private val stringAdapter: l_2<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "selSongNo")

  override fun fromJson(reader: o_2): AddSongsPlayHistoryRequestBody {
    var selSongNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails here at once, and the exception names both the property and its key.
        // A repeated key simply overwrites the earlier value.
        0 -> selSongNo = stringAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("selSongNo",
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
        selSongNo = selSongNo ?: throw e_2.missingProperty("selSongNo", "sel_song_no", reader)
    )
  }

  /**
   * Only a non-null value can be written; null input throws before anything is emitted.
   */
  override fun toJson(writer: r_2, value: AddSongsPlayHistoryRequestBody?) {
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
