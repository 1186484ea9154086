/*
 * Converts between a JSON object and SongRecItem using Moshi. fromJson walks the object's keys,
 * matches them against the two names in options, and hands each value to a String adapter fetched
 * from the Moshi instance at construction. toJson writes both keys back in a fixed order. The key
 * "slc" must be present and non-null, while "service_type" may be absent or null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SongRecItemJsonAdapter(moshi: Moshi) : JsonAdapter<SongRecItem>() {

    /**
     * The index order here is what the when branches in fromJson match on: 0 is "slc" and 1 is
     * "service_type". Reordering the names without changing the branches would swap the fields.
     */
    val options = JsonReader.Options.of("slc", "service_type")

    val selSongNoAdapter = moshi.adapter<String>(String::class.java, emptySet(), "selSongNo")

    val serviceTypeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "serviceType")

    override fun fromJson(reader: JsonReader): SongRecItem {
        reader.beginObject()
        var selSongNo: String? = null
        var serviceType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    selSongNo = selSongNoAdapter.fromJson(reader)
                    if (selSongNo == null) {
                        throw Util.unexpectedNull("selSongNo", "slc", reader)
                    }
                }
                1 -> serviceType = serviceTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (selSongNo == null) {
            throw Util.missingProperty("selSongNo", "slc", reader)
        }
        return SongRecItem(selSongNo, serviceType)
    }

    override fun toJson(writer: JsonWriter, value: SongRecItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slc")
        selSongNoAdapter.toJson(writer, value.selSongNo)
        writer.name("service_type")
        serviceTypeAdapter.toJson(writer, value.serviceType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SongRecItem)"
    }
}
