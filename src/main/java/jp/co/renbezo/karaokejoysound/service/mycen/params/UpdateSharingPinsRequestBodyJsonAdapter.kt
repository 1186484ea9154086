/*
 * Converts UpdateSharingPinsRequestBody to and from a JSON object with one required string field,
 * pin. Reading walks the object's names and matches them against a prebuilt options table. It
 * skips unknown keys and rejects a null or absent pin. Writing always emits exactly that one key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
class UpdateSharingPinsRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSharingPinsRequestBody>() {
    /**
     * Index 0 of this table matches pin, and selectName returns -1 for any other name.
     */
    private val options: Options = Options.of("pin")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pin")

    override fun fromJson(reader: JsonReader): UpdateSharingPinsRequestBody {
        reader.beginObject()
        var pin: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated pin key overwrites the earlier value, so the last one wins.
                0 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin", reader)
            }
        }
        reader.endObject()
        return UpdateSharingPinsRequestBody(pin = pin ?: throw Util.missingProperty("pin", "pin", reader))
    }

    override fun toJson(writer: JsonWriter, value: UpdateSharingPinsRequestBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("pin")
        stringAdapter.toJson(writer, value.pin)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("UpdateSharingPinsRequestBody").append(')')
    }
}
