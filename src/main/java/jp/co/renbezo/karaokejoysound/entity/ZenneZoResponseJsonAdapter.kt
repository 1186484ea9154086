/*
 * Converts a JSON object with the keys hitCount and upList into a ZenneZoResponse and back.
 * Parsing walks the object once and matches each key against the options table. Values go either
 * to a String adapter or to a List adapter whose elements Moshi resolves to the ZenneZoUpList
 * adapter. Both fields are required and must be non-null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ZenneZoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZenneZoResponse>() {

    /**
     * fromJson's when branches match on this index order: 0 is hitCount and 1 is upList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hitCount", "upList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "hitCount")

    private val listAdapter: JsonAdapter<List<ZenneZoUpList>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ZenneZoUpList::class.java), emptySet(), "upList")

    public override fun fromJson(reader: JsonReader): ZenneZoResponse {
        var hitCount: String? = null
        var upList: List<ZenneZoUpList>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null fails at once, and a repeated key simply overwrites the earlier
                    // value.
                    hitCount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hitCount", "hitCount", reader)
                }
                1 -> {
                    upList = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upList", "upList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, so the whole object is consumed before
        // the error names the first absent field, hitCount before upList.
        return ZenneZoResponse(hitCount ?: throw Util.missingProperty("hitCount", "hitCount", reader),
                upList ?: throw Util.missingProperty("upList", "upList", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ZenneZoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hitCount")
        this.stringAdapter.toJson(writer, value_.hitCount)
        writer.name("upList")
        this.listAdapter.toJson(writer, value_.upList)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ZenneZoResponse")
        append(')')
    }
}
