/*
 * Reads and writes SGAppInfo as a JSON object with the keys aplId, hitCount and selectionList.
 * fromJson walks the object once and matches each key by its index in options. It keeps the values
 * in locals and builds the result only after endObject, so missing required fields are caught at
 * the end. toJson writes the three keys in a fixed order, and one String adapter serves both
 * string fields.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * CAUTION: This is generated code.
 */
class SGAppInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SGAppInfo>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("aplId", "hitCount", "selectionList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "aplId")

    private val selectionListAdapter: JsonAdapter<List<SGSelection>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SGSelection::class.java), emptySet(), "selectionList")

    override fun fromJson(reader: JsonReader): SGAppInfo {
        var aplId: String? = null
        var hitCount: String? = null
        var selectionList: List<SGSelection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required string throws here at once, and a repeated
                // key overwrites the earlier value.
                0 -> aplId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aplId", "aplId", reader)
                1 -> hitCount = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hitCount", "hitCount", reader)
                2 -> selectionList = selectionListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing aplId or hitCount throws missingProperty here, while a missing or null
        // selectionList is passed on as null.
        return SGAppInfo(
                aplId = aplId ?: throw Util.missingProperty("aplId", "aplId", reader),
                hitCount = hitCount ?: throw Util.missingProperty("hitCount", "hitCount", reader),
                selectionList = selectionList
        )
    }

    override fun toJson(writer: JsonWriter, value: SGAppInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aplId")
        stringAdapter.toJson(writer, value.aplId)
        writer.name("hitCount")
        stringAdapter.toJson(writer, value.hitCount)
        writer.name("selectionList")
        selectionListAdapter.toJson(writer, value.selectionList)
        writer.endObject()
    }

    /**
     * 31 is the exact length of the text: 21 for GeneratedJsonAdapter( plus 9 for SGAppInfo plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SGAppInfo").append(')')
    }
}
