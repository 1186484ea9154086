/*
 * Converts UserCreateRequestBody to and from JSON, mapping the Kotlin property deviceName to the
 * key device_name. Parsing scans every name in the object and keeps only device_name, skipping
 * other names along with their values. It fails if that key is null or never appears. Writing
 * emits that single key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
class UserCreateRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserCreateRequestBody>() {
    private val options: Options = Options.of("device_name")
    /**
     * The third argument is the property name, deviceName, not the JSON key; both names are passed
     * separately to the error helpers below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    override fun fromJson(reader: JsonReader): UserCreateRequestBody {
        reader.beginObject()
        var deviceName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceName",
                    "device_name",
                    reader
                )
            }
        }
        reader.endObject()
        return UserCreateRequestBody(
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserCreateRequestBody?) {
        // Null values are refused here, so callers that need to write null must wrap this adapter
        // with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("device_name")
        stringAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UserCreateRequestBody").append(')')
    }
}
