/*
 * Turns GroupArtist to and from two named strings, groupArtistId and groupArtistName, through the
 * o_2 reader and the r_2 writer. Reading loops over the names, stores the ones it matches and
 * skips the others with R and S. It then requires both values before building the object. Writing
 * emits both names in order.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
public class GroupArtistJsonAdapter(moshi: z_2) : l_2<GroupArtist>() {
    /**
     * The position in this list decides the index Q returns: groupArtistId is 0 and
     * groupArtistName is 1.
     */
    private val options: i0_2 = i0_2.of("groupArtistId", "groupArtistName")

    private val stringAdapter: l_2<String> = moshi.adapter(String::class.java, emptySet(),
            "groupArtistId")

    override fun fromJson(reader: o_2): GroupArtist {
        var groupArtistId: String? = null
        var groupArtistName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A value that comes back null throws inside the loop via e_2.l, before any later
            // names are read.
            when (reader.selectName(options)) {
                0 -> groupArtistId = stringAdapter.fromJson(reader) ?: throw
                        e_2.unexpectedNull("groupArtistId", "groupArtistId", reader)
                1 -> groupArtistName = stringAdapter.fromJson(reader) ?: throw
                        e_2.unexpectedNull("groupArtistName", "groupArtistName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input with only groupArtistId present fails here with e_2.g for groupArtistName.
        return GroupArtist(
                groupArtistId = groupArtistId ?: throw e_2.missingProperty("groupArtistId",
                        "groupArtistId", reader),
                groupArtistName = groupArtistName ?: throw e_2.missingProperty(
                        "groupArtistName", "groupArtistName", reader)
        )
    }

    /**
     * A null value throws a NullPointerException instead of writing anything.
     */
    override fun toJson(writer: r_2, value: GroupArtist?) {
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
