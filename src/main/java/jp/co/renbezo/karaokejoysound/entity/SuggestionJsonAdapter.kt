/*
 * Maps a Suggestion to and from a JSON object whose only required key is word. fromJson collects
 * word while scanning the object and builds the Suggestion only after the closing brace, so both a
 * null word and a missing word end in an exception.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<Suggestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("word")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "word")

    override fun fromJson(reader: JsonReader): Suggestion {
        reader.beginObject()
        var word: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"word":null} fails here with unexpectedNull, while {} gets through
                // the loop and fails at construction with missingProperty.
                0 -> word = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "word", "word", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Suggestion(
            word = word ?: throw Util.missingProperty("word", "word", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Suggestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("word")
        // value.word is non-null by type, so the output always contains a string here.
        stringAdapter.toJson(writer, value.word)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Suggestion)"
    }
}
