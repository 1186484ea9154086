/*
 * Turns GroupArtist to and from two named strings, groupArtistId and groupArtistName, through the
 * JsonReader reader and the JsonWriter writer. Reading loops over the names, stores the ones it matches and
 * skips the others with R and S. It then requires both values before building the object. Writing
 * emits both names in order.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class GroupArtistJsonAdapter(moshi: Moshi) : JsonAdapter<GroupArtist>() {
    /**
     * The position in this list decides the index Q returns: groupArtistId is 0 and
     * groupArtistName is 1.
     */
    private val options: Options = Options.of("groupArtistId", "groupArtistName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "groupArtistId")

    override fun fromJson(reader: JsonReader): GroupArtist {
        var groupArtistId: String? = null
        var groupArtistName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A value that comes back null throws inside the loop via Util.l, before any later
            // names are read.
            when (reader.selectName(options)) {
                0 -> groupArtistId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("groupArtistId", "groupArtistId", reader)
                1 -> groupArtistName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("groupArtistName", "groupArtistName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input with only groupArtistId present fails here with Util.g for groupArtistName.
        return GroupArtist(
                groupArtistId = groupArtistId ?: throw Util.missingProperty("groupArtistId",
                        "groupArtistId", reader),
                groupArtistName = groupArtistName ?: throw Util.missingProperty(
                        "groupArtistName", "groupArtistName", reader)
        )
    }

    /**
     * A null value throws a NullPointerException instead of writing anything.
     */
    override fun toJson(writer: JsonWriter, value: GroupArtist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupArtistId")
        stringAdapter.toJson(writer, value.groupArtistId)
        writer.name("groupArtistName")
        stringAdapter.toJson(writer, value.groupArtistName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupArtist)"
}
