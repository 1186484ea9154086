/*
 * Converts ServiceError objects to and from JSON objects with eight keys, passing each value to an
 * adapter taken from the supplied Moshi instance. Reading walks the object once, matches each key
 * against a fixed name table by index, and keeps the last value seen for each key. Writing always
 * emits all eight keys in table order. A single string adapter serves all six string fields, so
 * any String adapter registered in that Moshi applies to every one of them.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.model.ErrorCode

public class ServiceErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceError>() {
    /**
     * Positions in this list are the indices matched in fromJson, so reordering the names requires
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
            "status", "error", "message", "code", "detail", "path", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "timestamp")

    /**
     * javaObjectType requests the boxed Integer adapter, which matches the nullable status
     * property rather than a primitive int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "status")

    private val typeAdapter: JsonAdapter<ErrorCode?> = moshi.adapter(ErrorCode::class.java, emptySet(),
            "type")

    /**
     * Capacity 34 is the exact length: 21 characters of prefix, 12 for the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ServiceError").append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceError {
        var timestamp: String? = null
        var status: Int? = null
        var error: String? = null
        var message: String? = null
        var code: String? = null
        var detail: String? = null
        var path: String? = null
        var type: ErrorCode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys absent from the input leave their field null, and no field is required, so an
            // empty object yields a ServiceError with every property null.
            when (reader.selectName(options)) {
                0 -> timestamp = stringAdapter.fromJson(reader)
                1 -> status = intAdapter.fromJson(reader)
                2 -> error = stringAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                4 -> code = stringAdapter.fromJson(reader)
                5 -> detail = stringAdapter.fromJson(reader)
                6 -> path = stringAdapter.fromJson(reader)
                7 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceError(
                timestamp = timestamp,
                status = status,
                error = error,
                message = message,
                code = code,
                detail = detail,
                path = path,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
