/*
 * Converts a tie-up search reply between JSON and SearchTieupResponse, using the keys hitCount and
 * tieupList unchanged. The two delegate adapters, a String and a List of Tieup, are resolved from
 * Moshi once, at construction. fromJson collects values in any key order, skips unknown keys, and
 * requires both fields. toJson writes them in declaration order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SearchTieupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTieupResponse>() {

    /**
     * Index 0 is hitCount and 1 is tieupList; the when in fromJson depends on this order.
     */
    private val options: Options = Options.of("hitCount", "tieupList")

    private val hitCountAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hitCount"
    )

    private val tieupListAdapter: JsonAdapter<List<Tieup>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Tieup::class.java),
        emptySet(),
        "tieupList"
    )

    /**
     * 41 is the exact length: 21 for the prefix, 19 for the name and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SearchTieupResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchTieupResponse {
        var result0: String? = null
        var result1: List<Tieup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null hitCount is rejected here; an absent one is caught after the loop
                    // instead.
                    result0 = this.hitCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hitCount",
                        "hitCount",
                        reader
                    )
                }
                1 -> {
                    // An empty list passes, while a null one is refused with unexpectedNull.
                    result1 = this.tieupListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tieupList", "tieupList",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // For {"hitCount":"0"}, parsing ends here by throwing missingProperty for tieupList.
        return SearchTieupResponse(
            hitCount = result0 ?: throw Util.missingProperty("hitCount", "hitCount", reader),
            tieupList = result1 ?: throw Util.missingProperty("tieupList", "tieupList", reader)
        )
    }

    /**
     * Rejects a null value first, then writes hitCount and tieupList.
     */
    override fun toJson(writer: JsonWriter, value_: SearchTieupResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("hitCount")
        this.hitCountAdapter.toJson(writer, value_.hitCount)
        writer.name("tieupList")
        this.tieupListAdapter.toJson(writer, value_.tieupList)
        writer.endObject()
    }
}
