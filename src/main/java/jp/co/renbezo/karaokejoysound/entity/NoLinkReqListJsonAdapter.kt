/*
 * Converts a JSON object with seq and selSongNoList into NoLinkReqList and back. Each key is
 * matched by its position in the options table and decoded by a String adapter or a List of Song
 * adapter. The required checks run after the object is closed. toJson emits seq and then
 * selSongNoList.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class NoLinkReqListJsonAdapter(moshi: Moshi) : JsonAdapter<NoLinkReqList>() {

    /**
     * Position 1 maps the JSON key selSongNoList onto the list property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seq", "selSongNoList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "seq")

    private val listAdapter: JsonAdapter<List<Song>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Song::class.java), emptySet(),
    "list")

    public override fun fromJson(reader: JsonReader): NoLinkReqList {
        var seq: String? = null
        var list: List<Song>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    seq = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
                }
                1 -> {
                    // An empty array is accepted and yields an empty list; only null or absence
                    // fails.
                    list = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "selSongNoList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, the error reports seq, because its check is evaluated first.
        return NoLinkReqList(seq ?: throw Util.missingProperty("seq", "seq", reader),
                list ?: throw Util.missingProperty("list", "selSongNoList", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: NoLinkReqList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seq")
        this.stringAdapter.toJson(writer, value_.seq)
        writer.name("selSongNoList")
        this.listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    /**
     * Sized for the 35 characters of GeneratedJsonAdapter(NoLinkReqList).
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NoLinkReqList")
        append(')')
    }
}
