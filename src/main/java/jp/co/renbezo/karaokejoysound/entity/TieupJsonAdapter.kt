/*
 * Converts a Tieup to and from a JSON object whose four string keys are all required. One nullable
 * string adapter serves every field, and the non-null checks happen here. fromJson rejects an
 * explicit null as soon as it is read, and rejects a missing key when the Tieup is built after
 * endObject. toJson writes the four keys in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TieupJsonAdapter(moshi: Moshi) : JsonAdapter<Tieup>() {
    /**
     * The JSON names equal the property names, so the same text appears as both arguments of each
     * Util error call; positions 0 to 3 select the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tieupId", "tieupName", "tieupNameRuby", "tieupNameRubySort")

    /**
     * Declared nullable so that fromJson sees a JSON null and turns it into a descriptive error
     * instead of storing a null field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "tieupId"
    )

    override fun fromJson(reader: JsonReader): Tieup {
        reader.beginObject()
        var tieupId: String? = null
        var tieupName: String? = null
        var tieupNameRuby: String? = null
        var tieupNameRubySort: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tieupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tieupId", "tieupId", reader
                )
                1 -> tieupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tieupName", "tieupName", reader
                )
                2 -> tieupNameRuby = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tieupNameRuby", "tieupNameRuby", reader
                )
                3 -> tieupNameRubySort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tieupNameRubySort", "tieupNameRubySort", reader
                )
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName has to come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so an object lacking both tieupId and
        // tieupName reports tieupId.
        return Tieup(
            tieupId = tieupId ?: throw Util.missingProperty(
                "tieupId", "tieupId", reader
            ),
            tieupName = tieupName ?: throw Util.missingProperty(
                "tieupName", "tieupName", reader
            ),
            tieupNameRuby = tieupNameRuby ?: throw Util.missingProperty(
                "tieupNameRuby", "tieupNameRuby", reader
            ),
            tieupNameRubySort = tieupNameRubySort ?: throw Util.missingProperty(
                "tieupNameRubySort", "tieupNameRubySort", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Tieup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tieupId")
        stringAdapter.toJson(writer, value.tieupId)
        writer.name("tieupName")
        stringAdapter.toJson(writer, value.tieupName)
        writer.name("tieupNameRuby")
        stringAdapter.toJson(writer, value.tieupNameRuby)
        writer.name("tieupNameRubySort")
        stringAdapter.toJson(writer, value.tieupNameRubySort)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Tieup)"
    }
}
