/*
 * Reads and writes a SuggestList as a JSON object with one optional suggestList array. The list
 * adapter is resolved once from Moshi for List<Suggestion>, so each array element is handed to
 * Moshi's adapter for Suggestion.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SuggestListJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suggestList")

    /**
     * newParameterizedType keeps the element type; an empty array yields an empty list, while a
     * missing key or a null value leaves suggestList null.
     */
    private val listAdapter: JsonAdapter<List<Suggestion>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Suggestion::class.java), emptySet(), "suggestList"
    )

    override fun fromJson(reader: JsonReader): SuggestList {
        reader.beginObject()
        var suggestList: List<Suggestion>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> suggestList =
                    listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are discarded, so extra fields in the object do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SuggestList(
            suggestList = suggestList
        )
    }

    override fun toJson(writer: JsonWriter, value: SuggestList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestList")
        listAdapter.toJson(writer, value.suggestList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SuggestList)"
    }
}
