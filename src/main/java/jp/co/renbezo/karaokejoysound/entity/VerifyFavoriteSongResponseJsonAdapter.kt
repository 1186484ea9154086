/*
 * Maps a VerifyFavoriteSongResponse to and from a JSON object holding one required boolean,
 * registered. fromJson keeps the value in a nullable local while scanning, so an absent key can be
 * told apart from false, and builds the response after the object closes.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyFavoriteSongResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyFavoriteSongResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("registered")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "registered")

    override fun fromJson(reader: JsonReader): VerifyFavoriteSongResponse {
        reader.beginObject()
        // The local is nullable so that absence stays detectable; a default of false would turn {}
        // into a valid false reply.
        var registered: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result from the boolean adapter is rejected here; a missing key is
                // rejected below by missingProperty.
                0 -> registered = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "registered", "registered", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifyFavoriteSongResponse(
            registered = registered ?: throw Util.missingProperty("registered", "registered", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifyFavoriteSongResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registered")
        // The flag is a non-null Boolean, so it is always written and the output is never an empty
        // object.
        booleanAdapter.toJson(writer, value.registered)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VerifyFavoriteSongResponse)"
    }
}
