/*
 * Maps CreateBonusTimeResponse to and from JSON, turning the code property into the ticket_cd key.
 * fromJson scans the object into nullable locals, skips unknown keys and requires both fields once
 * the object is closed. toJson writes ticket_cd and then url through one shared String adapter.
 */
package jp.co.renbezo.karaokejoysound.service.mycen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateBonusTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateBonusTimeResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ticket_cd", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code"
        )

    override fun fromJson(reader: JsonReader): CreateBonusTimeResponse {
        reader.beginObject()
        var code: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both the Kotlin property and the JSON key, such as code and
                // ticket_cd, so a failure points at the payload field.
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "ticket_cd", reader)
                    }
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject: a response without ticket_cd fails here even when url
        // is present, and a missing url is reported only when ticket_cd exists.
        if (code == null) {
            throw Util.missingProperty("code", "ticket_cd", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        return CreateBonusTimeResponse(
            code = code,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateBonusTimeResponse?) {
        // A null value is rejected instead of being written as JSON null; callers who need null
        // output must wrap the adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket_cd")
        stringAdapter.toJson(writer, value.code)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(").append("CreateBonusTimeResponse").append(')') }
    }
}
