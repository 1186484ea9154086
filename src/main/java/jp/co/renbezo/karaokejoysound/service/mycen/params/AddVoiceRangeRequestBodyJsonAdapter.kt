/*
 * Converts AddVoiceRangeRequestBody to and from a keyed object with the keys sel_song_no,
 * min_voice_range and max_voice_range. Both range fields share one primitive int adapter, and the
 * song number uses a string adapter. Reading collects each value into a nullable local and skips
 * unknown keys. After the loop it throws for any key that never arrived. Writing emits the three
 * keys in declaration order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class AddVoiceRangeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddVoiceRangeRequestBody>() {
  private val options: Options = Options.of("sel_song_no", "min_voice_range", "max_voice_range")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "selSongNo")

  /**
   * Named after minVoiceRange, but it also serves maxVoiceRange, since both are non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "minVoiceRange")

  override fun fromJson(reader: JsonReader): AddVoiceRangeRequestBody {
    var selSongNo: String? = null
    var minVoiceRange: Int? = null
    var maxVoiceRange: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selSongNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo",
            "sel_song_no", reader)
        // Values are stored exactly as read, so a minimum of 60 and a maximum of 48 are both
        // accepted.
        1 -> minVoiceRange = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minVoiceRange",
            "min_voice_range", reader)
        2 -> maxVoiceRange = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxVoiceRange",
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
        selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader),
        minVoiceRange = minVoiceRange ?: throw Util.missingProperty("minVoiceRange", "min_voice_range",
            reader),
        maxVoiceRange = maxVoiceRange ?: throw Util.missingProperty("maxVoiceRange", "max_voice_range",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddVoiceRangeRequestBody?) {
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
