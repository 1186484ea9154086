/*
 * Converts MDFavoriteSongsItem to and from a one-key JSON object with a String adapter from Moshi.
 * fromJson ignores every key except sel_song_no, skipping both name and value, and fails if that
 * key is missing or null. toJson writes an object that holds only that key.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MDFavoriteSongsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MDFavoriteSongsItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sel_song_no")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "selSongNo")

    override fun fromJson(reader: JsonReader): MDFavoriteSongsItem? {
        var selSongNo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If sel_song_no repeats, the last value read is kept.
                0 -> selSongNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo",
                        "sel_song_no", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with selSongNo still null and throws
        // missingProperty.
        return MDFavoriteSongsItem(
                selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MDFavoriteSongsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sel_song_no")
        stringAdapter.toJson(writer, value.selSongNo)
        writer.endObject()
    }

    /**
     * Capacity 41 matches the length of the appended text.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(MDFavoriteSongsItem)") }
}
