/*
 * Turns a JSON object with the keys pic1 to pic5 into Pictures and back. A single String adapter
 * serves all five fields. fromJson fills five nullable locals in whatever order the keys arrive,
 * then requires all five before calling the constructor. toJson always writes them in pic1 to pic5
 * order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PicturesJsonAdapter(moshi: Moshi) : JsonAdapter<Pictures>() {

    /**
     * selectName returns the position in this list, so pic1 is 0 and pic5 is 4, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pic1", "pic2", "pic3", "pic4", "pic5")

    /**
     * One adapter is enough because every field is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pic1")

    public override fun fromJson(reader: JsonReader): Pictures {
        var pic1: String? = null
        var pic2: String? = null
        var pic3: String? = null
        var pic4: String? = null
        var pic5: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    pic1 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic1", "pic1", reader)
                }
                1 -> {
                    pic2 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic2", "pic2", reader)
                }
                2 -> {
                    pic3 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic3", "pic3", reader)
                }
                3 -> {
                    pic4 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic4", "pic4", reader)
                }
                4 -> {
                    pic5 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic5", "pic5", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value of any key outside pic1 to pic5, such as
                    // pic6, so extra keys never fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run left to right, so for an object with only pic1 and pic2 the error names
        // pic3. An empty string is accepted; only absence or null fails.
        return Pictures(pic1 ?: throw Util.missingProperty("pic1", "pic1", reader), pic2 ?: throw Util.missingProperty("pic2", "pic2",
                reader), pic3 ?: throw Util.missingProperty("pic3", "pic3", reader), pic4 ?: throw Util.missingProperty("pic4", "pic4",
                reader), pic5 ?: throw Util.missingProperty("pic5", "pic5", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: Pictures?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pic1")
        this.stringAdapter.toJson(writer, value_.pic1)
        writer.name("pic2")
        this.stringAdapter.toJson(writer, value_.pic2)
        writer.name("pic3")
        this.stringAdapter.toJson(writer, value_.pic3)
        writer.name("pic4")
        this.stringAdapter.toJson(writer, value_.pic4)
        writer.name("pic5")
        this.stringAdapter.toJson(writer, value_.pic5)
        writer.endObject()
    }

    /**
     * 30 is the exact length of GeneratedJsonAdapter(Pictures): 21 prefix characters, 8 for the
     * name and 1 parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Pictures")
        append(')')
    }
}
