/*
 * Moshi adapter that reads and writes PitchHitInfoConverter as a JSON object with five keys.
 * fromJson matches each key through the options table and fills nullable locals. It builds the
 * object only once every key has been seen, and toJson writes the fields back in a fixed order.
 * The per-type adapters are fetched from Moshi once, at construction, and reused on every call.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class PitchHitInfoConverterJsonAdapter(moshi: Moshi) : JsonAdapter<PitchHitInfoConverter>() {
    /**
     * Index order here must match the when branches in fromJson: time is 0 and endTime is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "time",
        "type",
        "phrase",
        "startTime",
        "endTime",
    )

    /**
     * One Int adapter serves time, startTime and endTime, and the field name passed to the lookup
     * is only the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "time",
    )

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
     * Capacity 43 is the exact length of the result, 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PitchHitInfoConverter").append(')')
    }

    override fun fromJson(reader: JsonReader): PitchHitInfoConverter {
        var time: Int? = null
        var type: PitchHitType? = null
        var phrase: String? = null
        var startTime: Int? = null
        var endTime: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped. A repeated key overwrites the earlier value,
            // so {"time":1,"time":2} ends with time 2.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null is rejected here, before the missing-key check runs.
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

        // A key that never appeared leaves its local null and throws. The checks run in argument
        // order, so the first missing field is the one reported.
        return PitchHitInfoConverter(
            time ?: throw Util.missingProperty("time", "time", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            phrase ?: throw Util.missingProperty("phrase", "phrase", reader),
            startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PitchHitInfoConverter?) {
        // Null values are refused rather than written as JSON null; wrapping the adapter with
        // nullSafe is how callers allow them.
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
