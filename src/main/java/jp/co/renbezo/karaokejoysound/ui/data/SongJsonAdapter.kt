/*
 * Reads and writes Song as a flat JSON object using Moshi. Each key is matched by its position in
 * an option list, and its value is decoded by one of several delegate adapters built once from the
 * Moshi instance in the constructor. Values are held in local nullable variables until the closing
 * brace, and only then is the Song built, so required properties are checked after the whole
 * object has been read. Writing mirrors reading, emitting all seventeen names in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SongJsonAdapter(moshi: Moshi) : JsonAdapter<Song>() {

    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on it; for example "currRank" sits at position 11, so inserting or reordering
     * a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "selSongNo", "naviGroupId", "songName", "lyricist", "composer",
        "artistId", "artistName", "artistNameRubySort", "artistInfo",
        "tieUpList", "outsideUrlInfo", "currRank", "isGuideMelodyAvailable",
        "isGuideVocalAvailable", "originalKey", "lyricIntro", "startDate"
    )

    /**
     * One nullable String adapter is shared by every optional text field, not just selSongNo.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "selSongNo")

    /**
     * Typed as non-null, but fromJson can still yield null for a JSON null, which the songName
     * branch rejects explicitly.
     */
    private val songNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "songName")

    private val artistInfoAdapter: JsonAdapter<ArtistInfo?> = moshi.adapter(ArtistInfo::class.java, emptySet(), "artistInfo")

    private val tieUpListAdapter: JsonAdapter<List<TieUp>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TieUp::class.java),
        emptySet(), "tieUpList"
    )

    private val outsideUrlInfoAdapter: JsonAdapter<OutsideUrlInfo?> = moshi.adapter(OutsideUrlInfo::class.java, emptySet(), "outsideUrlInfo")

    /**
     * Shared by both guide flags, which are required and non-null in Song.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(kotlin.Boolean::class.javaPrimitiveType!!, emptySet(), "isGuideMelodyAvailable")

    /**
     * Uses the boxed Int type so that originalKey can be null.
     */
    private val originalKeyAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "originalKey")

    override fun fromJson(reader: JsonReader): Song {
        // Every local starts as null, which also means "not seen yet"; if a key appears twice, the
        // last value read wins.
        var selSongNo: String? = null
        var naviGroupId: String? = null
        var songName: String? = null
        var lyricist: String? = null
        var composer: String? = null
        var artistId: String? = null
        var artistName: String? = null
        var artistNameRubySort: String? = null
        var artistInfo: ArtistInfo? = null
        var tieUpList: List<TieUp>? = null
        var outsideUrlInfo: OutsideUrlInfo? = null
        var currRank: String? = null
        // The flags are held as Boolean? so that a missing key can be told apart from false until
        // the object closes.
        var isGuideMelodyAvailable: Boolean? = null
        var isGuideVocalAvailable: Boolean? = null
        var originalKey: Int? = null
        var lyricIntro: String? = null
        var startDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> selSongNo = stringAdapter.fromJson(reader)
                1 -> naviGroupId = stringAdapter.fromJson(reader)
                // An explicit JSON null for songName fails here with an unexpected-null error,
                // whereas a missing key fails later with a missing-property error.
                2 -> songName = songNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("songName", "songName", reader)
                3 -> lyricist = stringAdapter.fromJson(reader)
                4 -> composer = stringAdapter.fromJson(reader)
                5 -> artistId = stringAdapter.fromJson(reader)
                6 -> artistName = stringAdapter.fromJson(reader)
                7 -> artistNameRubySort = stringAdapter.fromJson(reader)
                8 -> artistInfo = artistInfoAdapter.fromJson(reader)
                9 -> tieUpList = tieUpListAdapter.fromJson(reader)
                10 -> outsideUrlInfo = outsideUrlInfoAdapter.fromJson(reader)
                11 -> currRank = stringAdapter.fromJson(reader)
                12 -> isGuideMelodyAvailable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isGuideMelodyAvailable", "isGuideMelodyAvailable", reader)
                13 -> isGuideVocalAvailable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isGuideVocalAvailable", "isGuideVocalAvailable", reader)
                14 -> originalKey = originalKeyAdapter.fromJson(reader)
                15 -> lyricIntro = stringAdapter.fromJson(reader)
                16 -> startDate = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the Song is built, so required-property checks run only
        // after every key has been consumed.
        reader.endObject()

        // For example, {"isGuideMelodyAvailable":true,"isGuideVocalAvailable":false} with no
        // songName is read to the end and then throws at the songName argument.
        return Song(
            selSongNo = selSongNo,
            naviGroupId = naviGroupId,
            songName = songName ?: throw Util.missingProperty("songName", "songName", reader),
            lyricist = lyricist,
            composer = composer,
            artistId = artistId,
            artistName = artistName,
            artistNameRubySort = artistNameRubySort,
            artistInfo = artistInfo,
            tieUpList = tieUpList,
            outsideUrlInfo = outsideUrlInfo,
            currRank = currRank,
            isGuideMelodyAvailable = isGuideMelodyAvailable ?: throw Util.missingProperty("isGuideMelodyAvailable", "isGuideMelodyAvailable", reader),
            isGuideVocalAvailable = isGuideVocalAvailable ?: throw Util.missingProperty("isGuideVocalAvailable", "isGuideVocalAvailable", reader),
            originalKey = originalKey,
            lyricIntro = lyricIntro,
            startDate = startDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: Song?) {
        // Passing null throws, so callers that write nullable songs must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Names are written in the same order as the option list used for reading.
        writer.name("selSongNo")
        stringAdapter.toJson(writer, value_.selSongNo)
        writer.name("naviGroupId")
        stringAdapter.toJson(writer, value_.naviGroupId)
        writer.name("songName")
        songNameAdapter.toJson(writer, value_.songName)
        writer.name("lyricist")
        stringAdapter.toJson(writer, value_.lyricist)
        writer.name("composer")
        stringAdapter.toJson(writer, value_.composer)
        writer.name("artistId")
        stringAdapter.toJson(writer, value_.artistId)
        writer.name("artistName")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("artistNameRubySort")
        stringAdapter.toJson(writer, value_.artistNameRubySort)
        writer.name("artistInfo")
        artistInfoAdapter.toJson(writer, value_.artistInfo)
        writer.name("tieUpList")
        tieUpListAdapter.toJson(writer, value_.tieUpList)
        writer.name("outsideUrlInfo")
        outsideUrlInfoAdapter.toJson(writer, value_.outsideUrlInfo)
        writer.name("currRank")
        stringAdapter.toJson(writer, value_.currRank)
        writer.name("isGuideMelodyAvailable")
        booleanAdapter.toJson(writer, value_.isGuideMelodyAvailable)
        writer.name("isGuideVocalAvailable")
        booleanAdapter.toJson(writer, value_.isGuideVocalAvailable)
        writer.name("originalKey")
        originalKeyAdapter.toJson(writer, value_.originalKey)
        writer.name("lyricIntro")
        stringAdapter.toJson(writer, value_.lyricIntro)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Song)"
}
