/*
 * Converts between a SubscriptionError and a JSON object with the keys code and message, both
 * optional strings. fromJson walks the object's members once, matches each name against options
 * and sends both values through the one shared string adapter. toJson writes the two keys in a
 * fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionErrorJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionError>() {
    /**
     * Index order matters: selectName returns 0 for code and 1 for message, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    /**
     * The trailing "code" only names the field in Moshi's lookup error messages; the same adapter
     * also reads and writes message.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "code"
    )

    override fun fromJson(reader: JsonReader): SubscriptionError {
        reader.beginObject()
        var code: String? = null
        var message: String? = null
        // A repeated key overwrites the earlier value, so the last one wins; an absent key or a
        // JSON null leaves the field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code =
                    stringAdapter.fromJson(reader)
                1 -> message =
                    stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionError(
            code = code,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionError)"
    }
}
