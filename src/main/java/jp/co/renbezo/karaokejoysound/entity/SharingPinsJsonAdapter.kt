/*
 * Reads and writes SharingPins JSON, requiring both user_id and pin as non-null strings and
 * skipping any other key.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SharingPinsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SharingPins>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id",
            "pin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SharingPins").append(')')
    }

    override fun fromJson(reader: JsonReader): SharingPins {
        var userId: String? = null
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails right here through unexpectedNull, which names both
                // the property and the JSON key, before the rest of the object is read.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                1 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails only after the whole object is consumed: {"user_id":"a"}
        // throws missingProperty for pin, whereas {"pin":null} would already have failed above.
        return SharingPins(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                pin = pin ?: throw Util.missingProperty("pin", "pin", reader)
        )
    }

    /**
     * Output always uses the JSON name user_id rather than the Kotlin property name, so written
     * objects read back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: SharingPins?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("pin")
        stringAdapter.toJson(writer, value_.pin)
        writer.endObject()
    }
}
