/*
 * Converts SelSongNoLinkReqListItem to and from a JSON object with two required string keys, seq
 * and selSongNo. Reading stores each value in a nullable local as its name is matched, so the keys
 * may arrive in any order. The item is built only after the object closes. A null value throws at
 * once, and an absent key throws at construction. Writing emits seq first, then selSongNo.
 */
package jp.co.renbezo.karaokejoysound.service.smacen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
class SelSongNoLinkReqListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelSongNoLinkReqListItem>() {
    /**
     * selectName returns 0 for seq and 1 for selSongNo, matching the when branches below, so
     * reordering this list would swap the fields.
     */
    private val options: Options = Options.of("seq", "selSongNo")
    /**
     * One string adapter serves both fields, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "seq")

    override fun fromJson(reader: JsonReader): SelSongNoLinkReqListItem {
        reader.beginObject()
        var seq: String? = null
        var selSongNo: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> seq = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "seq",
                    "seq",
                    reader
                )

                1 -> selSongNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "selSongNo",
                    "selSongNo",
                    reader
                )
            }
        }
        reader.endObject()
        // If both keys are missing, only seq is reported, because its check is evaluated first.
        return SelSongNoLinkReqListItem(
            seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
            selSongNo = selSongNo ?: throw Util.missingProperty(
                "selSongNo",
                "selSongNo",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: SelSongNoLinkReqListItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("seq")
        stringAdapter.toJson(writer, value.seq)
        writer.name("selSongNo")
        stringAdapter.toJson(writer, value.selSongNo)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SelSongNoLinkReqListItem").append(')')
    }
}
