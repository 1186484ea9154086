/*
 * Converts a RecordingCount to and from a JSON object keyed in snake_case. fromJson scans the
 * object once. It sends status_code to a non-null String adapter, both count keys to one nullable
 * String adapter, and song_rec_list to a nullable List<SongRecItem> adapter. Only statusCode is
 * enforced: a null value throws inside the loop, and an absent key throws when the result is
 * built. toJson always writes all four keys in the order of the options table.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class RecordingCountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordingCount>() {

    private val options = Options.of("status_code", "count_record", "count_available",
        "song_rec_list")

    /**
     * This adapter is kept apart from stringAdapter because statusCode is the one field whose type
     * is non-null.
     */
    private val statusCodeAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "statusCode")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "countRecord")

    private val songRecListAdapter = moshi.adapter<List<SongRecItem>?>(Types.newParameterizedType(List::class.java,
        SongRecItem::class.java), emptySet(), "songRecList")

    override fun fromJson(reader: JsonReader): RecordingCount {
        var statusCode: String? = null
        var countRecord: String? = null
        var countAvailable: String? = null
        var songRecList: List<SongRecItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("statusCode", "status_code", reader)
                1 -> countRecord = stringAdapter.fromJson(reader)
                2 -> countAvailable = stringAdapter.fromJson(reader)
                // There is no null check here, so a JSON null and a missing song_rec_list both
                // leave songRecList null, and callers cannot tell the two apart.
                3 -> songRecList = songRecListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecordingCount(
            statusCode = statusCode ?: throw Util.missingProperty("statusCode",
                "status_code", reader),
            countRecord = countRecord,
            countAvailable = countAvailable,
            songRecList = songRecList
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecordingCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.name("count_record")
        stringAdapter.toJson(writer, value_.countRecord)
        writer.name("count_available")
        stringAdapter.toJson(writer, value_.countAvailable)
        writer.name("song_rec_list")
        songRecListAdapter.toJson(writer, value_.songRecList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecordingCount)"
}
