/*
 * Converts a User to and from a JSON object with the required keys user_id, uuid and pin. fromJson
 * accepts keys in any order, ignores unknown ones and keeps the last of any repeated key. It
 * builds the User only after the closing brace, and its errors name both the Kotlin property and
 * its JSON key. toJson writes the three keys in a fixed order, with user_id in snake_case.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated
 */
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "uuid", "pin")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "userId"
    )

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        var userId: String? = null
        var uuid: String? = null
        var pin: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors pass the property name first and then the JSON name, so {"user_id":null}
                // produces a message citing both userId and user_id.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId", "user_id", reader
                )
                1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid", reader
                )
                2 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pin", "pin", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"uuid":"a","pin":"b"} the loop completes, and the userId check then throws
        // missingProperty before uuid or pin are checked.
        return User(
            userId = userId ?: throw Util.missingProperty(
                "userId", "user_id", reader
            ),
            uuid = uuid ?: throw Util.missingProperty(
                "uuid", "uuid", reader
            ),
            pin = pin ?: throw Util.missingProperty(
                "pin", "pin", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON name must stay user_id so that output can be read back through options in
        // fromJson.
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("pin")
        stringAdapter.toJson(writer, value.pin)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(User)"
    }
}
