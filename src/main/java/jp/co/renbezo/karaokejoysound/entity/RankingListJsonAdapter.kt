/*
 * Reads and writes a RankingList, mapping the JSON key genreRankingList to the property
 * contentsList and keeping hitCount and updateDate as strings. Unlike the purchase adapter, all
 * three fields are required. fromJson throws through Util.unexpectedNull when a key is present
 * with a null value, and through Util.missingProperty after the loop when a key never appeared.
 * Each element of the song list is parsed by a List<Song> adapter obtained from Moshi.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class RankingListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingList>() {

    /**
     * Positions 0 to 2 match the when branches in fromJson; the JSON name genreRankingList, not
     * the property name, is what selects index 2.
     */
    private val options = Options.of("hitCount", "updateDate", "genreRankingList")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "hitCount")

    private val contentsListAdapter = moshi.adapter<List<Song>>(Types.newParameterizedType(List::class.java,
        Song::class.java), emptySet(), "contentsList")

    override fun fromJson(reader: JsonReader): RankingList {
        var hitCount: String? = null
        var updateDate: String? = null
        var contentsList: List<Song>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hitCount = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hitCount", "hitCount", reader)
                }
                1 -> {
                    updateDate = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateDate", "updateDate", reader)
                }
                2 -> {
                    // Both names are passed here, the Kotlin property name first and the JSON key
                    // second.
                    contentsList = contentsListAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("contentsList", "genreRankingList", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals start out null, so a null at this point can only mean the key was absent; a
        // key that was present with a null value has already thrown inside the loop.
        return RankingList(
            hitCount = hitCount ?: throw Util.missingProperty("hitCount", "hitCount", reader),
            updateDate = updateDate ?: throw Util.missingProperty("updateDate", "updateDate",
                reader),
            contentsList = contentsList ?: throw Util.missingProperty("contentsList",
                "genreRankingList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RankingList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hitCount")
        stringAdapter.toJson(writer, value_.hitCount)
        writer.name("updateDate")
        stringAdapter.toJson(writer, value_.updateDate)
        writer.name("genreRankingList")
        contentsListAdapter.toJson(writer, value_.contentsList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingList)"
}
