/*
 * Converts between Song and JSON with streaming code in the form of a Moshi generated adapter. The
 * constructor asks the Moshi instance for one delegate adapter per field type. fromJson walks the
 * object once, matching each key against a fixed name table and collecting values in locals, and
 * builds the Song only after the closing brace. toJson writes every field back under the same key
 * names in declaration order. The name table, the when branches and the Song constructor arguments
 * must stay aligned whenever a field is added or moved.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 *  JsonAdapter for [Song].
 */
class SongJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Song>() {

    /**
     * selectName returns the position in this list, so this order defines the numeric branches in
     * fromJson: selSongNo is 0, songName is 2 and aplList is 33. Inserting a name shifts every
     * later index, and the when block must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "selSongNo",
        "naviGroupId",
        "songName",
        "songNameRuby",
        "songNameRubySort",
        "songNameAlphabet",
        "songNameAlphabetSearchSort",
        "songNameJapanese",
        "songNameJapaneseRuby",
        "songNameJapaneseSort",
        "songNameForeign",
        "songNameForeignSearch",
        "songNameForeignSort",
        "lyricist",
        "composer",
        "artistId",
        "groupArtistId",
        "artistSeq",
        "artistName",
        "artistNameRuby",
        "artistNameRubySort",
        "artistNameAlphabetSearchSort",
        "artistNameForeign",
        "artistNameForeignSearch",
        "artistNameForeignSort",
        "artistDv",
        "artistInfo",
        "serviceTypeList",
        "albumList",
        "tieupList",
        "outsideUrlInfo",
        "currRank",
        "prevRank",
        "aplList",
    )

    /**
     * Used for all 23 nullable string fields. The last argument is only the field name Moshi
     * reports in error messages; it does not limit the adapter to selSongNo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "selSongNo")

    /**
     * Obtained from the same String lookup as nullableStringAdapter, so it can still return null.
     * For that reason the five required title fields add their own null check after each read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "songName")

    private val artistInfoAdapter: JsonAdapter<ArtistInfo?> =
        moshi.adapter(ArtistInfo::class.java, emptySet(), "artistInfo")

    /**
     * Types.newParameterizedType builds the List<ServiceType> type at runtime because a class
     * literal cannot carry a generic argument; albumList, tieupList and aplList are built the same
     * way.
     */
    private val serviceTypeListAdapter: JsonAdapter<List<ServiceType>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ServiceType::class.java
            ),
            emptySet(),
            "serviceTypeList"
        )

    private val albumListAdapter: JsonAdapter<List<Album>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Album::class.java
            ),
            emptySet(),
            "albumList"
        )

    private val tieupListAdapter: JsonAdapter<List<Tieup>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Tieup::class.java
            ),
            emptySet(),
            "tieupList"
        )

    private val outsideUrlInfoAdapter: JsonAdapter<OutsideUrlInfo?> =
        moshi.adapter(OutsideUrlInfo::class.java, emptySet(), "outsideUrlInfo")

    private val aplListAdapter: JsonAdapter<List<SGAppInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, SGAppInfo::class.java
            ),
            emptySet(),
            "aplList"
        )

    /**
     * Leaves the reader just past the object's closing brace. Absent optional keys leave their
     * field null. If a key appears twice, the later value wins because each branch simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Song {
        // Every local starts null, including the five required ones, so a required local that is
        // still null after the loop means its key never appeared.
        var selSongNo: String? = null
        var naviGroupId: String? = null
        var songName: String? = null
        var songNameRuby: String? = null
        var songNameRubySort: String? = null
        var songNameAlphabet: String? = null
        var songNameAlphabetSearchSort: String? = null
        var songNameJapanese: String? = null
        var songNameJapaneseRuby: String? = null
        var songNameJapaneseSort: String? = null
        var songNameForeign: String? = null
        var songNameForeignSearch: String? = null
        var songNameForeignSort: String? = null
        var lyricist: String? = null
        var composer: String? = null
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
        var artistInfo: ArtistInfo? = null
        var serviceTypeList: List<ServiceType>? = null
        var albumList: List<Album>? = null
        var tieupList: List<Tieup>? = null
        var outsideUrlInfo: OutsideUrlInfo? = null
        var currRank: String? = null
        var prevRank: String? = null
        var aplList: List<SGAppInfo>? = null

        // The reader must be positioned at the start of a JSON object; any other token makes
        // beginObject throw.
        reader.beginObject()
        // The loop ends when hasNext reports the closing brace of the current object. An empty
        // object {} therefore goes straight to the required-field checks and fails on songName.
        while (reader.hasNext()) {
            // selectName compares the next key against options and returns its index, or -1 for a
            // key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Optional string branches store whatever the delegate returns, so a JSON null
                // simply leaves the field null.
                0 -> {
                    selSongNo = nullableStringAdapter.fromJson(reader)

                }
                1 -> {
                    naviGroupId = nullableStringAdapter.fromJson(reader)

                }
                // A key present with an explicit JSON null fails right here through
                // unexpectedNull. An absent key is caught only after the loop. The same rule holds
                // for branches 3 to 6.
                2 -> {
                    songName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("songName", "songName", reader)

                }
                3 -> {
                    songNameRuby = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("songNameRuby", "songNameRuby", reader)

                }
                4 -> {
                    songNameRubySort = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("songNameRubySort", "songNameRubySort", reader)

                }
                5 -> {
                    songNameAlphabet = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("songNameAlphabet", "songNameAlphabet", reader)

                }
                6 -> {
                    songNameAlphabetSearchSort = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("songNameAlphabetSearchSort", "songNameAlphabetSearchSort", reader)

                }
                7 -> {
                    songNameJapanese = nullableStringAdapter.fromJson(reader)

                }
                8 -> {
                    songNameJapaneseRuby = nullableStringAdapter.fromJson(reader)

                }
                9 -> {
                    songNameJapaneseSort = nullableStringAdapter.fromJson(reader)

                }
                10 -> {
                    songNameForeign = nullableStringAdapter.fromJson(reader)

                }
                11 -> {
                    songNameForeignSearch = nullableStringAdapter.fromJson(reader)

                }
                12 -> {
                    songNameForeignSort = nullableStringAdapter.fromJson(reader)

                }
                13 -> {
                    lyricist = nullableStringAdapter.fromJson(reader)

                }
                14 -> {
                    composer = nullableStringAdapter.fromJson(reader)

                }
                15 -> {
                    artistId = nullableStringAdapter.fromJson(reader)

                }
                16 -> {
                    groupArtistId = nullableStringAdapter.fromJson(reader)

                }
                17 -> {
                    artistSeq = nullableStringAdapter.fromJson(reader)

                }
                18 -> {
                    artistName = nullableStringAdapter.fromJson(reader)

                }
                19 -> {
                    artistNameRuby = nullableStringAdapter.fromJson(reader)

                }
                20 -> {
                    artistNameRubySort = nullableStringAdapter.fromJson(reader)

                }
                21 -> {
                    artistNameAlphabetSearchSort = nullableStringAdapter.fromJson(reader)

                }
                22 -> {
                    artistNameForeign = nullableStringAdapter.fromJson(reader)

                }
                23 -> {
                    artistNameForeignSearch = nullableStringAdapter.fromJson(reader)

                }
                24 -> {
                    artistNameForeignSort = nullableStringAdapter.fromJson(reader)

                }
                25 -> {
                    artistDv = nullableStringAdapter.fromJson(reader)

                }
                26 -> {
                    // Nested objects and lists are decoded by their delegate adapters, which
                    // consume the whole value, including any nested structure.
                    artistInfo = artistInfoAdapter.fromJson(reader)

                }
                27 -> {
                    serviceTypeList = serviceTypeListAdapter.fromJson(reader)

                }
                28 -> {
                    albumList = albumListAdapter.fromJson(reader)

                }
                29 -> {
                    tieupList = tieupListAdapter.fromJson(reader)

                }
                30 -> {
                    outsideUrlInfo = outsideUrlInfoAdapter.fromJson(reader)

                }
                31 -> {
                    currRank = nullableStringAdapter.fromJson(reader)

                }
                32 -> {
                    prevRank = nullableStringAdapter.fromJson(reader)

                }
                33 -> {
                    aplList = aplListAdapter.fromJson(reader)

                }
            }
        }
        // Required fields are checked only after endObject, so they may appear in any order in the
        // input.
        reader.endObject()
        // A missing key raises missingProperty with the field name and the reader path. The checks
        // run in field order, so when several required keys are absent only the earliest one in
        // this order is reported.
        if (songName == null) throw Util.missingProperty("songName", "songName", reader)
        if (songNameRuby == null) throw Util.missingProperty("songNameRuby", "songNameRuby", reader)
        if (songNameRubySort == null) throw Util.missingProperty("songNameRubySort", "songNameRubySort", reader)
        if (songNameAlphabet == null) throw Util.missingProperty("songNameAlphabet", "songNameAlphabet", reader)
        if (songNameAlphabetSearchSort == null) throw Util.missingProperty("songNameAlphabetSearchSort", "songNameAlphabetSearchSort", reader)
        // Smart casts from the null checks above let the required locals pass as non-null String.
        // The arguments are positional and follow Song's constructor order.
        return Song(
            selSongNo,
            naviGroupId,
            songName,
            songNameRuby,
            songNameRubySort,
            songNameAlphabet,
            songNameAlphabetSearchSort,
            songNameJapanese,
            songNameJapaneseRuby,
            songNameJapaneseSort,
            songNameForeign,
            songNameForeignSearch,
            songNameForeignSort,
            lyricist,
            composer,
            artistId,
            groupArtistId,
            artistSeq,
            artistName,
            artistNameRuby,
            artistNameRubySort,
            artistNameAlphabetSearchSort,
            artistNameForeign,
            artistNameForeignSearch,
            artistNameForeignSort,
            artistDv,
            artistInfo,
            serviceTypeList,
            albumList,
            tieupList,
            outsideUrlInfo,
            currRank,
            prevRank,
            aplList,
        )
    }

    /**
     * Writes the keys in the same order as the options table. Null field values are handed to the
     * delegate adapters, and whether they appear as JSON null depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Song?) {
        // A null Song is rejected rather than written as JSON null; callers who need null output
        // must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name call is paired with exactly one value write before the next name, which the
        // writer requires.
        writer.beginObject()
        writer.name("selSongNo")
        nullableStringAdapter.toJson(writer, value.selSongNo)
        writer.name("naviGroupId")
        nullableStringAdapter.toJson(writer, value.naviGroupId)
        writer.name("songName")
        // Required fields use stringAdapter, and Song's non-null types guarantee a value here, so
        // these five keys always carry a string.
        stringAdapter.toJson(writer, value.songName)
        writer.name("songNameRuby")
        stringAdapter.toJson(writer, value.songNameRuby)
        writer.name("songNameRubySort")
        stringAdapter.toJson(writer, value.songNameRubySort)
        writer.name("songNameAlphabet")
        stringAdapter.toJson(writer, value.songNameAlphabet)
        writer.name("songNameAlphabetSearchSort")
        stringAdapter.toJson(writer, value.songNameAlphabetSearchSort)
        writer.name("songNameJapanese")
        nullableStringAdapter.toJson(writer, value.songNameJapanese)
        writer.name("songNameJapaneseRuby")
        nullableStringAdapter.toJson(writer, value.songNameJapaneseRuby)
        writer.name("songNameJapaneseSort")
        nullableStringAdapter.toJson(writer, value.songNameJapaneseSort)
        writer.name("songNameForeign")
        nullableStringAdapter.toJson(writer, value.songNameForeign)
        writer.name("songNameForeignSearch")
        nullableStringAdapter.toJson(writer, value.songNameForeignSearch)
        writer.name("songNameForeignSort")
        nullableStringAdapter.toJson(writer, value.songNameForeignSort)
        writer.name("lyricist")
        nullableStringAdapter.toJson(writer, value.lyricist)
        writer.name("composer")
        nullableStringAdapter.toJson(writer, value.composer)
        writer.name("artistId")
        nullableStringAdapter.toJson(writer, value.artistId)
        writer.name("groupArtistId")
        nullableStringAdapter.toJson(writer, value.groupArtistId)
        writer.name("artistSeq")
        nullableStringAdapter.toJson(writer, value.artistSeq)
        writer.name("artistName")
        nullableStringAdapter.toJson(writer, value.artistName)
        writer.name("artistNameRuby")
        nullableStringAdapter.toJson(writer, value.artistNameRuby)
        writer.name("artistNameRubySort")
        nullableStringAdapter.toJson(writer, value.artistNameRubySort)
        writer.name("artistNameAlphabetSearchSort")
        nullableStringAdapter.toJson(writer, value.artistNameAlphabetSearchSort)
        writer.name("artistNameForeign")
        nullableStringAdapter.toJson(writer, value.artistNameForeign)
        writer.name("artistNameForeignSearch")
        nullableStringAdapter.toJson(writer, value.artistNameForeignSearch)
        writer.name("artistNameForeignSort")
        nullableStringAdapter.toJson(writer, value.artistNameForeignSort)
        writer.name("artistDv")
        nullableStringAdapter.toJson(writer, value.artistDv)
        writer.name("artistInfo")
        artistInfoAdapter.toJson(writer, value.artistInfo)
        writer.name("serviceTypeList")
        serviceTypeListAdapter.toJson(writer, value.serviceTypeList)
        writer.name("albumList")
        albumListAdapter.toJson(writer, value.albumList)
        writer.name("tieupList")
        tieupListAdapter.toJson(writer, value.tieupList)
        writer.name("outsideUrlInfo")
        outsideUrlInfoAdapter.toJson(writer, value.outsideUrlInfo)
        writer.name("currRank")
        nullableStringAdapter.toJson(writer, value.currRank)
        writer.name("prevRank")
        nullableStringAdapter.toJson(writer, value.prevRank)
        writer.name("aplList")
        aplListAdapter.toJson(writer, value.aplList)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 is the exact length of the result: 21 characters for GeneratedJsonAdapter(
        // plus 4 for Song plus 1 for the closing parenthesis.
        return buildString(26) {
            append("GeneratedJsonAdapter(")
            append("Song")
            append(')')
        }
    }
}
