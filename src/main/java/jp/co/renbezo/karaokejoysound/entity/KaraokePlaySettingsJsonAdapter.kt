/*
 * Converts KaraokePlaySettings to and from a JSON object, passing each value to one of three child
 * adapters fetched from Moshi once at construction. Reading accepts keys in any order and holds
 * each recognised value in a nullable local. It builds the data class only after the object
 * closes, so all six keys must be present and non-null. Writing always emits the six keys in one
 * fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KaraokePlaySettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KaraokePlaySettings>() {
    /**
     * Position in this list is the index selectName returns, so entry 3, guide_melody, lands in
     * branch 3 of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sel_song_no", "key", "tempo",
            "guide_melody", "guide_vocal", "score_mode")

    private val selSongNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "selSongNo")

    /**
     * Also reads and writes tempo, since both fields are Int.
     */
    private val keyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "key")

    /**
     * Shared by all three Boolean fields: guide_melody, guide_vocal and score_mode.
     */
    private val guideMelodyAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "guideMelody")

    override fun fromJson(reader: JsonReader): KaraokePlaySettings? {
        var selSongNo: String? = null
        var key: Int? = null
        var tempo: Int? = null
        var guideMelody: Boolean? = null
        var guideVocal: Boolean? = null
        var scoreMode: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> selSongNo = selSongNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo",
                        "sel_song_no", reader)
                // A repeated key overwrites the earlier value, so the last occurrence in the
                // object wins.
                1 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> tempo = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempo", "tempo",
                        reader)
                3 -> guideMelody = guideMelodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guideMelody",
                        "guide_melody", reader)
                4 -> guideVocal = guideMelodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guideVocal",
                        "guide_vocal", reader)
                5 -> scoreMode = guideMelodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoreMode",
                        "score_mode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the six keys absent from the object raises missingProperty here, naming both the
        // Kotlin property and the JSON key.
        return KaraokePlaySettings(
                selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                tempo = tempo ?: throw Util.missingProperty("tempo", "tempo", reader),
                guideMelody = guideMelody ?: throw Util.missingProperty("guideMelody", "guide_melody",
                        reader),
                guideVocal = guideVocal ?: throw Util.missingProperty("guideVocal", "guide_vocal", reader),
                scoreMode = scoreMode ?: throw Util.missingProperty("scoreMode", "score_mode", reader)
        )
    }

    /**
     * Null input throws instead of writing a JSON null, so callers that need null output must wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: KaraokePlaySettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sel_song_no")
        selSongNoAdapter.toJson(writer, value.selSongNo)
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.name("tempo")
        keyAdapter.toJson(writer, value.tempo)
        writer.name("guide_melody")
        guideMelodyAdapter.toJson(writer, value.guideMelody)
        writer.name("guide_vocal")
        guideMelodyAdapter.toJson(writer, value.guideVocal)
        writer.name("score_mode")
        guideMelodyAdapter.toJson(writer, value.scoreMode)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(KaraokePlaySettings)") }
}
