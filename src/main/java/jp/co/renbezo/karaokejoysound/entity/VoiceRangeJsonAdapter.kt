/*
 * Reads and writes VoiceRange as a JSON object keyed max_voice_range, min_voice_range and
 * number_of_songs. fromJson walks the object once, matches each name against options and sends the
 * value through one shared nullable Int adapter. Any key never seen stays null, so no key is
 * required. toJson writes the three names in the same order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VoiceRangeJsonAdapter(moshi: Moshi) : JsonAdapter<VoiceRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max_voice_range", "min_voice_range", "number_of_songs")

    /**
     * Uses the boxed Int type, so a JSON null decodes to null instead of failing, and one adapter
     * serves all three fields.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "maxVoiceRange"
    )

    override fun fromJson(reader: JsonReader): VoiceRange {
        reader.beginObject()
        var maxVoiceRange: Int? = null
        var minVoiceRange: Int? = null
        var numberOfSongs: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> maxVoiceRange = integerAdapter.fromJson(reader)
                1 -> minVoiceRange = integerAdapter.fromJson(reader)
                2 -> numberOfSongs = integerAdapter.fromJson(reader)
                -1 -> {
                    // When selectName misses it consumes no name, so the unknown name and its
                    // value must both be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VoiceRange(maxVoiceRange= maxVoiceRange, minVoiceRange= minVoiceRange, numberOfSongs= numberOfSongs)
    }

    override fun toJson(writer: JsonWriter, value: VoiceRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_voice_range")
        integerAdapter.toJson(writer, value.maxVoiceRange)
        writer.name("min_voice_range")
        integerAdapter.toJson(writer, value.minVoiceRange)
        writer.name("number_of_songs")
        integerAdapter.toJson(writer, value.numberOfSongs)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(").append("VoiceRange").append(')') }
    }
}
