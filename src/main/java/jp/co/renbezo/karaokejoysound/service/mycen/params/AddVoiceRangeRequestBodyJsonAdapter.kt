/*
 * Converts AddVoiceRangeRequestBody to and from a keyed object with the keys sel_song_no,
 * min_voice_range and max_voice_range. Both range fields share one primitive int adapter, and the
 * song number uses a string adapter. Reading collects each value into a nullable local and skips
 * unknown keys. After the loop it throws for any key that never arrived. Writing emits the three
 * keys in declaration order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class AddVoiceRangeRequestBodyJsonAdapter(moshi: z_2) : l_2<AddVoiceRangeRequestBody>() {
  private val options: i0_2 = i0_2.of("sel_song_no", "min_voice_range", "max_voice_range")

  private val stringAdapter: l_2<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "selSongNo")

  /**
   * Named after minVoiceRange, but it also serves maxVoiceRange, since both are non-null Int.
   */
  private val intAdapter: l_2<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "minVoiceRange")

  override fun fromJson(reader: o_2): AddVoiceRangeRequestBody {
    var selSongNo: String? = null
    var minVoiceRange: Int? = null
    var maxVoiceRange: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selSongNo = stringAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("selSongNo",
            "sel_song_no", reader)
        // Values are stored exactly as read, so a minimum of 60 and a maximum of 48 are both
        // accepted.
        1 -> minVoiceRange = intAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("minVoiceRange",
            "min_voice_range", reader)
        2 -> maxVoiceRange = intAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("maxVoiceRange",
            "max_voice_range", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These missing-key throws run only after the loop has consumed every input key.
    return AddVoiceRangeRequestBody(
        selSongNo = selSongNo ?: throw e_2.missingProperty("selSongNo", "sel_song_no", reader),
        minVoiceRange = minVoiceRange ?: throw e_2.missingProperty("minVoiceRange", "min_voice_range",
            reader),
        maxVoiceRange = maxVoiceRange ?: throw e_2.missingProperty("maxVoiceRange", "max_voice_range",
            reader)
    )
  }

  override fun toJson(writer: r_2, value: AddVoiceRangeRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sel_song_no")
    stringAdapter.toJson(writer, value.selSongNo)
    writer.name("min_voice_range")
    intAdapter.toJson(writer, value.minVoiceRange)
    writer.name("max_voice_range")
    intAdapter.toJson(writer, value.maxVoiceRange)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddVoiceRangeRequestBody)"
}
