/*
 * Reads and writes a ZenneZoUpList as a JSON object with svcStartDate and contentsList.
 * fromJson loops over the object's keys, decoding the date through a String adapter and the songs
 * through a Moshi List adapter of Song. It builds the object only once both keys were seen with
 * non-null values. toJson writes the same two keys back in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ZenneZoUpListJsonAdapter(moshi: Moshi) : JsonAdapter<ZenneZoUpList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("svcStartDate", "contentsList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "svcStartDate")

    private val listAdapter: JsonAdapter<List<Song>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Song::class.java), emptySet(), "contentsList")

    public override fun fromJson(reader: JsonReader): ZenneZoUpList {
        var svcStartDate: String? = null
        var contentsList: List<Song>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for svcStartDate throws instead of being stored, because the
                    // property is non-null.
                    svcStartDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("svcStartDate",
                    "svcStartDate", reader)
                }
                1 -> {
                    contentsList = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentsList", "contentsList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys need both calls: skipName consumes the key and skipValue the
                    // whole value, nested arrays or objects included, which keeps the reader
                    // aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZenneZoUpList(svcStartDate ?: throw Util.missingProperty("svcStartDate", "svcStartDate", reader),
                contentsList ?: throw Util.missingProperty("contentsList", "contentsList", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ZenneZoUpList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("svcStartDate")
        this.stringAdapter.toJson(writer, value_.svcStartDate)
        writer.name("contentsList")
        this.listAdapter.toJson(writer, value_.contentsList)
        writer.endObject()
    }

    /**
     * Capacity 38 fits the text exactly: 21 characters for the prefix, 16 for ZenneZoUpList and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ZenneZoUpList")
        append(')')
    }
}
