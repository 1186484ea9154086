/*
 * Converts between a JSON object of twelve string fields and ArtistInfo, in both directions, using
 * Moshi's streaming reader and writer. fromJson matches each key against the options table by its
 * position and keeps the value in a local. Only after the object closes does it build ArtistInfo,
 * so every field must have appeared with a non-null string. toJson writes the same twelve keys in
 * the same order. Every field goes through one String adapter, taken from the Moshi instance when
 * the adapter is built.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArtistInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the when branches in fromJson. For example, "artistDv" is at index 10. A key not in
     * this list yields -1.
     */
    private val options: Options = Options.of("artistId", "groupArtistId", "artistSeq", "artistName", "artistNameRuby", "artistNameRubySort", "artistNameAlphabetSearchSort", "artistNameForeign", "artistNameForeignSearch", "artistNameForeignSort", "artistDv", "myartistFlg")
    /**
     * The adapter is typed as non-null String, so a JSON null comes back as null and each branch
     * must reject it itself. The last argument only labels the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artistId")

    /**
     * Reading happens in two phases: the loop collects values into nullable locals, then the
     * constructor call checks that each one was set. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ArtistInfo {
        reader.beginObject()
        var artistId: String? = null
        var groupArtistId: String? = null
        var artistSeq: String? = null
        var artistName: String? = null
        var artistNameRuby: String? = null
        var artistNameRubySort: String? = null
        var artistNameAlphabetSearchSort: String? = null
        var artistNameForeign: String? = null
        var artistNameForeignSearch: String? = null
        var artistNameForeignSort: String? = null
        var artistDv: String? = null
        var myartistFlg: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, such as "artistId": null, fails here at once with
                // unexpectedNull. A key that is wholly absent passes the loop and fails later with
                // missingProperty.
                0 -> artistId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistId", "artistId", reader)
                1 -> groupArtistId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("groupArtistId", "groupArtistId", reader)
                2 -> artistSeq = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistSeq", "artistSeq", reader)
                3 -> artistName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistName", "artistName", reader)
                4 -> artistNameRuby = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistNameRuby", "artistNameRuby", reader)
                5 -> artistNameRubySort = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistNameRubySort", "artistNameRubySort", reader)
                6 -> artistNameAlphabetSearchSort = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "artistNameAlphabetSearchSort", "artistNameAlphabetSearchSort", reader)
                7 -> artistNameForeign = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistNameForeign", "artistNameForeign", reader)
                8 -> artistNameForeignSearch = stringAdapter.fromJson(
                        reader) ?: throw unexpectedNull("artistNameForeignSearch", "artistNameForeignSearch", reader)
                9 -> artistNameForeignSort = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistNameForeignSort", "artistNameForeignSort", reader)
                10 -> artistDv = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistDv", "artistDv", reader)
                11 -> myartistFlg = stringAdapter.fromJson(reader) ?: throw unexpectedNull("myartistFlg", "myartistFlg", reader)
                -1 -> {

                    // Both calls are needed for an unknown key: skipName consumes the name and
                    // skipValue consumes its value, even if that value is a nested object or
                    // array. Without them the reader would stay on the unknown entry and the loop
                    // could not advance.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject is called only after hasNext has returned false, which means every entry,
        // including skipped ones, has been consumed.
        reader.endObject()
        // Each missing field throws missingProperty with the reader's path, naming the first
        // absent field in constructor order. The result is built only when all twelve strings are
        // present.
        return ArtistInfo(artistId = artistId ?: throw missingProperty("artistId", "artistId", reader),
                groupArtistId = groupArtistId ?: throw missingProperty("groupArtistId", "groupArtistId", reader),
                artistSeq = artistSeq ?: throw missingProperty("artistSeq", "artistSeq", reader),
                artistName = artistName ?: throw missingProperty("artistName", "artistName", reader),
                artistNameRuby = artistNameRuby ?: throw missingProperty("artistNameRuby", "artistNameRuby", reader),
                artistNameRubySort = artistNameRubySort ?: throw missingProperty("artistNameRubySort", "artistNameRubySort", reader),
                artistNameAlphabetSearchSort = artistNameAlphabetSearchSort ?: throw missingProperty(
                        "artistNameAlphabetSearchSort", "artistNameAlphabetSearchSort", reader),
                artistNameForeign = artistNameForeign ?: throw missingProperty("artistNameForeign", "artistNameForeign", reader),
                artistNameForeignSearch = artistNameForeignSearch ?: throw missingProperty(
                        "artistNameForeignSearch", "artistNameForeignSearch", reader),
                artistNameForeignSort = artistNameForeignSort ?: throw missingProperty("artistNameForeignSort", "artistNameForeignSort", reader),
                artistDv = artistDv ?: throw missingProperty("artistDv", "artistDv", reader),
                myartistFlg = myartistFlg ?: throw missingProperty("myartistFlg", "myartistFlg", reader))
    }

    /**
     * Writing a null ArtistInfo is refused here. A caller that needs null output must wrap this
     * adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: ArtistInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are always written, because every ArtistInfo field passed to the
        // non-null String adapter is a String.
        writer.beginObject()
        writer.name("artistId")
        stringAdapter.toJson(writer, value.artistId)
        writer.name("groupArtistId")
        stringAdapter.toJson(writer, value.groupArtistId)
        writer.name("artistSeq")
        stringAdapter.toJson(writer, value.artistSeq)
        writer.name("artistName")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("artistNameRuby")
        stringAdapter.toJson(writer, value.artistNameRuby)
        writer.name("artistNameRubySort")
        stringAdapter.toJson(writer, value.artistNameRubySort)
        writer.name("artistNameAlphabetSearchSort")
        stringAdapter.toJson(writer, value.artistNameAlphabetSearchSort)
        writer.name("artistNameForeign")
        stringAdapter.toJson(writer, value.artistNameForeign)
        writer.name("artistNameForeignSearch")
        stringAdapter.toJson(writer, value.artistNameForeignSearch)
        writer.name("artistNameForeignSort")
        stringAdapter.toJson(writer, value.artistNameForeignSort)
        writer.name("artistDv")
        stringAdapter.toJson(writer, value.artistDv)
        writer.name("myartistFlg")
        stringAdapter.toJson(writer, value.myartistFlg)
        writer.endObject()
    }

    /**
     * The capacity of 32 fits the text exactly: 21 characters of prefix, 10 for the name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ArtistInfo").append(')')
    }
}
