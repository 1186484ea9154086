/*
 * Maps a JSON object holding a single selSongNoLinkReqList array to NoLinkContentsResponse and
 * back. Each array element goes to the NoLinkReqList adapter that Moshi resolves for the List
 * type. Other keys are skipped, so the list is the only thing kept from the object.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class NoLinkContentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NoLinkContentsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("selSongNoLinkReqList")

    private val listAdapter: JsonAdapter<List<NoLinkReqList>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NoLinkReqList::class.java), emptySet(),
    "list")

    public override fun fromJson(reader: JsonReader): NoLinkContentsResponse {
        var list: List<NoLinkReqList>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Errors carry both names, the Kotlin property list and the JSON key
                    // selSongNoLinkReqList, so a message can be traced either way.
                    list = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "selSongNoLinkReqList",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NoLinkContentsResponse(list ?: throw Util.missingProperty("list", "selSongNoLinkReqList", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: NoLinkContentsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key is written, not the property name, so the output round-trips through
        // fromJson.
        writer.name("selSongNoLinkReqList")
        this.listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    /**
     * 44 is the exact length of GeneratedJsonAdapter(NoLinkContentsResponse).
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NoLinkContentsResponse")
        append(')')
    }
}
