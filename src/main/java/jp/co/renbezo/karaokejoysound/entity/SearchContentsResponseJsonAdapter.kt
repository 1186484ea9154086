/*
 * Converts a song search reply, with the keys hitCount and contentsList, to and from JSON. Moshi
 * provides a String adapter and an adapter for a List of Song when this class is built, and every
 * call reuses them. fromJson walks the object key by key, drops unrecognised keys, and builds the
 * result only after endObject, once both required values are present. toJson writes hitCount, then
 * contentsList.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SearchContentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchContentsResponse>
    () {

    /**
     * Position matters: the when below expects index 0 for hitCount and 1 for contentsList.
     */
    private val options: Options = Options.of("hitCount", "contentsList")

    private val hitCountAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hitCount"
    )

    private val contentsListAdapter: JsonAdapter<List<Song>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Song::class.java),
        emptySet(),
        "contentsList"
    )
    /**
     * 44 matches the output exactly: a 21-character prefix, the 22-character class name and ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchContentsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchContentsResponse {
        var result0: String? = null
        var result1: List<Song>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->  {
                    // An explicit null fails immediately. If the key repeats, the later value
                    // overwrites the earlier one.
                    result0 = this.hitCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hitCount",
                        "hitCount",
                        reader
                    )
                }
                1 -> {
                    // Any array, including an empty one, is stored. Only a JSON null is refused
                    // here.
                    result1 = this.contentsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentsList", "contentsList",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // A key that was never seen leaves its local null, and the matching missingProperty is
        // thrown. hitCount is checked before contentsList.
        return SearchContentsResponse(
            hitCount = result0 ?: throw Util.missingProperty(
                "hitCount",
                "hitCount",
                reader
            ),
            contentsList = result1 ?: throw Util.missingProperty(
                "contentsList",
                "contentsList",
                reader
            )
        )
    }

    /**
     * The output key order is fixed and does not depend on the order the keys were read in.
     */
    override fun toJson(writer: JsonWriter, value_: SearchContentsResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("hitCount")
        this.hitCountAdapter.toJson(writer, value_.hitCount)
        writer.name("contentsList")
        this.contentsListAdapter.toJson(writer, value_.contentsList)
        writer.endObject()
    }
}
