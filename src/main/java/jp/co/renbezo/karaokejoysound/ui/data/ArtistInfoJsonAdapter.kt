/*
 * Reads and writes ArtistInfo as three named string fields using the JsonReader reader and the JsonWriter
 * writer. The read pass collects artistId, groupArtistId and artistName into nullable locals in
 * whatever order they arrive and skips any other name. It constructs ArtistInfo only after the
 * loop shows that all three are present. Writing mirrors this in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
public class ArtistInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistInfo>() {
    /**
     * The indexes 0, 1 and 2 from Q follow this list, so reordering it means reordering the when
     * branches too.
     */
    private val options: Options = Options.of("artistId", "groupArtistId",
            "artistName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "artistId")

    override fun fromJson(reader: JsonReader): ArtistInfo {
        var artistId: String? = null
        var groupArtistId: String? = null
        var artistName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, because each branch only stores its value; a repeated
            // key keeps the last value.
            when (reader.selectName(options)) {
                0 -> artistId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("artistId", "artistId", reader)
                1 -> groupArtistId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("groupArtistId", "groupArtistId", reader)
                2 -> artistName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("artistName", "artistName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in declaration order, so input missing both artistId and
        // artistName reports artistId.
        return ArtistInfo(
                artistId = artistId ?: throw Util.missingProperty("artistId", "artistId",
                        reader),
                groupArtistId = groupArtistId ?: throw Util.missingProperty("groupArtistId",
                        "groupArtistId", reader),
                artistName = artistName ?: throw Util.missingProperty("artistName",
                        "artistName", reader)
        )
    }

    /**
     * The output order is always artistId, then groupArtistId, then artistName, whatever order the
     * fields were read in.
     */
    override fun toJson(writer: JsonWriter, value: ArtistInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artistId")
        stringAdapter.toJson(writer, value.artistId)
        writer.name("groupArtistId")
        stringAdapter.toJson(writer, value.groupArtistId)
        writer.name("artistName")
        stringAdapter.toJson(writer, value.artistName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArtistInfo)"
}
