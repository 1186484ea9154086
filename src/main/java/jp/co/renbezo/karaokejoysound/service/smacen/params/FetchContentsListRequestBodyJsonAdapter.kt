/*
 * Converts FetchContentsListRequestBody to and from a JSON object whose only recognised key,
 * selSongNoLinkReqList, holds an array of SelSongNoLinkReqListItem. The list adapter is obtained
 * from Moshi once at construction and handles the array and each element. This class handles only
 * the enclosing object. Unknown keys are skipped, while a null or missing list throws.
 */
package jp.co.renbezo.karaokejoysound.service.smacen.params

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
class FetchContentsListRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<FetchContentsListRequestBody>() {
    private val options: Options = Options.of("selSongNoLinkReqList")
    /**
     * The type passed to Moshi is a MutableList parameterised by SelSongNoLinkReqListItem, so each
     * array element is read and written with that item type.
     */
    private val listAdapter: JsonAdapter<List<SelSongNoLinkReqListItem>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            SelSongNoLinkReqListItem::class.java
        ), emptySet(), "list"
    )

    override fun fromJson(reader: JsonReader): FetchContentsListRequestBody {
        reader.beginObject()
        var list: List<SelSongNoLinkReqListItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An empty JSON array is accepted here, and only a literal null value is rejected.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "list",
                    "selSongNoLinkReqList",
                    reader
                )
            }
        }
        reader.endObject()
        return FetchContentsListRequestBody(
            list = list ?: throw Util.missingProperty(
                "list",
                "selSongNoLinkReqList",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: FetchContentsListRequestBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("selSongNoLinkReqList")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("FetchContentsListRequestBody").append(')')
    }
}
