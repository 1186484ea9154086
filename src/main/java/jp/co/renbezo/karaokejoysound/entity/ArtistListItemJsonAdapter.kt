package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Maps a two-field JSON object to ArtistListItem and back. The id is read as an Int and the name
 * as a String, each through its own Moshi adapter created once per instance.
 */
class ArtistListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistListItem>() {
    private val options: Options = Options.of("artistId", "artistName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "artistId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artistName")

    override fun fromJson(reader: JsonReader): ArtistListItem {
        reader.beginObject()
        var artistId: Int? = null
        var artistName: String? = null
        while (reader.hasNext()) {
            // Index 0 is "artistId" and index 1 is "artistName", following the options order. Any
            // other key is skipped.
            when (reader.selectName(options)) {
                // A JSON null for artistId throws here. The Int adapter still decides whether a
                // value such as "12" or 1.5 is accepted, and it throws if it rejects it.
                0 -> artistId = intAdapter.fromJson(reader) ?: throw unexpectedNull("artistId", "artistId", reader)
                1 -> artistName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistName", "artistName", reader)
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so an object such as {"artistName":"x"} fails with
        // missingProperty for artistId.
        return ArtistListItem(artistId = artistId ?: throw missingProperty("artistId", "artistId", reader),
                artistName = artistName ?: throw missingProperty("artistName", "artistName", reader))
    }

    override fun toJson(writer: JsonWriter, value: ArtistListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artistId")
        // artistId is always written through the Int adapter, since the property is a non-null
        // Int.
        intAdapter.toJson(writer, value.artistId)
        writer.name("artistName")
        stringAdapter.toJson(writer, value.artistName)
        writer.endObject()
    }

    /**
     * The capacity of 36 equals 21 prefix characters, 14 for the name and the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ArtistListItem").append(')')
    }
}
