/*
 * Reads and writes EventInfo as a JSON object with the keys time, type and value, each handled by
 * the Moshi adapter for its own type. fromJson accepts the keys in any order and ignores unknown
 * ones. It requires time and type to be present and non-null, while value may be absent or null.
 * For example, {"type":"vibrato","time":300} becomes EventInfo(300u, VIBRATO, null).
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfo>() {

  private val options = JsonReader.Options.of("time", "type", "value")
  private val timeAdapter = moshi.adapter<UInt>(UInt::class.java, emptySet(), "time")
  private val typeAdapter = moshi.adapter<EventType>(EventType::class.java, emptySet(), "type")
  /**
   * The boxed Int class is used so that this adapter can carry a JSON null for value.
   */
  private val valueAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "value")

  override fun fromJson(reader: JsonReader): EventInfo {
    reader.beginObject()
    var time: UInt? = null
    var type: EventType? = null
    var value: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        // type must be one of the lowercase names set on EventType, so "VIBRATO" in upper case is
        // rejected by the enum adapter.
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> value = valueAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "value" keeps its default of null, so the primary constructor serves both cases.
    return EventInfo(
        time = time ?: throw Util.missingProperty("time", "time", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value)
  }

  override fun toJson(writer: JsonWriter, value: EventInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    // The name is always written, even when value is null. Whether a null pair is kept in the
    // output then depends on the writer's null setting.
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EventInfo)"
}
