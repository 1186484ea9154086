/*
 * Moshi adapter for PitchHitInfo, the unsigned variant of the pitch judgement record. fromJson
 * reads the five keys in any order into nullable locals and builds the object only after the whole
 * JSON object is read. toJson writes the fields back in declaration order. The UInt, enum and
 * String adapters are looked up from Moshi once, when this adapter is built.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class PitchHitInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PitchHitInfo>() {
    /**
     * Positions in this list are the numbers selectName returns and the when branches in fromJson
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "time",
        "type",
        "phrase",
        "startTime",
        "endTime",
    )

    /**
     * Despite its name, this adapter handles UInt, and it is shared by time, startTime and
     * endTime.
     */
    private val intAdapter: JsonAdapter<UInt> = moshi.adapter(
        UInt::class.java,
        emptySet(),
        "time",
    )

    /**
     * Parses the lowercase names declared on PitchHitType; any other string fails inside that
     * adapter.
     */
    private val typeAdapter: JsonAdapter<PitchHitType> = moshi.adapter(
        PitchHitType::class.java,
        emptySet(),
        "type",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phrase",
    )

    /**
     * 34 is the exact length of the result, 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PitchHitInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): PitchHitInfo {
        var time: UInt? = null
        var type: PitchHitType? = null
        var phrase: String? = null
        var startTime: UInt? = null
        var endTime: UInt? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // -1 marks an unlisted key, and both its name and its value must be skipped to keep
            // the reader aligned. Duplicate keys overwrite the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is an error here even though the local is nullable, because a
                    // null local only means the key has not been seen yet.
                    time = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                }
                1 -> {
                    type = this.typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    phrase = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phrase", "phrase", reader)
                }
                3 -> {
                    startTime = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                }
                4 -> {
                    endTime = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key still unseen throws missingProperty. The checks run in argument order, so time
        // is checked first.
        return PitchHitInfo(
            time ?: throw Util.missingProperty("time", "time", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            phrase ?: throw Util.missingProperty("phrase", "phrase", reader),
            startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PitchHitInfo?) {
        // Refuses null; callers who want null output must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("phrase")
        stringAdapter.toJson(writer, value.phrase)
        writer.name("startTime")
        intAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        intAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }
}
