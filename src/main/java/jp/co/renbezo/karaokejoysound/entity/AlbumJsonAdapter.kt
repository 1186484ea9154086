/*
 * Maps Album values to and from JSON objects through Moshi. Reading consumes one object and
 * matches each key by index against a fixed name table. Each value goes into a nullable local that
 * means "not seen yet", and the Album is built only after the closing brace, so absent required
 * strings fail at that point while explicit nulls fail at once. Writing emits every property in
 * declaration order. Both directions share two delegate adapters looked up from the Moshi instance
 * at construction: one for all 22 string properties and one for the nested OutsideUrlInfo.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The Moshi instance is used only during construction, to look up the delegate adapters held in
 * the fields below.
 */
class AlbumJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Album>() {
  /**
   * Position in this list is the index selectName returns, so packageId is 0 and outsideUrlInfo is
   * 22; adding or reordering a name means renumbering the branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("packageId", "packageName",
      "packageNameRuby", "packageNameRubySort", "janCd", "releaseDate", "newFlg", "artistId",
      "groupArtistId", "artistSeq", "artistName", "artistNameRuby", "artistNameRubySort",
      "artistNameAlphabetSearchSort", "artistPjName", "artistPjNameRuby", "artistPjNameRubySort",
      "artistNameForeign", "artistNameForeignSearch", "artistNameForeignSort", "artistDv",
      "myartistFlg", "outsideUrlInfo")

  /**
   * A single String adapter is shared by every string property, for both reading and writing; the
   * third argument is the field name passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "packageId")

  /**
   * The only delegate typed as nullable, matching the one Album property that may hold null.
   */
  private val outsideUrlInfoAdapter: JsonAdapter<OutsideUrlInfo?> =
      moshi.adapter(OutsideUrlInfo::class.java, emptySet(), "outsideUrlInfo")

  override fun toString(): String = "GeneratedJsonAdapter(Album)"

  /**
   * Each local starts null to mean its key has not been seen. For example, an object holding only
   * packageId reads that key and leaves the other locals null. It then fails at construction with
   * missingProperty for packageName, the first absent property in argument order.
   */
  override fun fromJson(reader: JsonReader): Album {
    var packageId: String? = null
    var packageName: String? = null
    var packageNameRuby: String? = null
    var packageNameRubySort: String? = null
    var janCd: String? = null
    var releaseDate: String? = null
    var newFlg: String? = null
    var artistId: String? = null
    var groupArtistId: String? = null
    var artistSeq: String? = null
    var artistName: String? = null
    var artistNameRuby: String? = null
    var artistNameRubySort: String? = null
    var artistNameAlphabetSearchSort: String? = null
    var artistPjName: String? = null
    var artistPjNameRuby: String? = null
    var artistPjNameRubySort: String? = null
    var artistNameForeign: String? = null
    var artistNameForeignSearch: String? = null
    var artistNameForeignSort: String? = null
    var artistDv: String? = null
    var myartistFlg: String? = null
    var outsideUrlInfo: OutsideUrlInfo? = null
    // beginObject throws if the next token is not an object, so an array or scalar in place of an
    // Album fails before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options yield -1. If a key occurs twice, the later value overwrites the
      // earlier one, since each branch just reassigns its local.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string throws unexpectedNull here, which is a
        // different error from the missingProperty raised later for a key that never appears.
        0 -> packageId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("packageId", "packageId", reader)
        1 -> packageName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("packageName",
            "packageName", reader)
        2 -> packageNameRuby = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("packageNameRuby", "packageNameRuby", reader)
        3 -> packageNameRubySort = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("packageNameRubySort", "packageNameRubySort", reader)
        4 -> janCd = stringAdapter.fromJson(reader) ?: throw unexpectedNull("janCd", "janCd",
            reader)
        5 -> releaseDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("releaseDate",
            "releaseDate", reader)
        6 -> newFlg = stringAdapter.fromJson(reader) ?: throw unexpectedNull("newFlg", "newFlg",
            reader)
        7 -> artistId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistId",
            "artistId", reader)
        8 -> groupArtistId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("groupArtistId", "groupArtistId", reader)
        9 -> artistSeq = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistSeq",
            "artistSeq", reader)
        10 -> artistName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistName",
            "artistName", reader)
        11 -> artistNameRuby = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("artistNameRuby", "artistNameRuby", reader)
        12 -> artistNameRubySort = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("artistNameRubySort", "artistNameRubySort", reader)
        13 -> artistNameAlphabetSearchSort = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("artistNameAlphabetSearchSort", "artistNameAlphabetSearchSort", reader)
        14 -> artistPjName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistPjName",
            "artistPjName", reader)
        15 -> artistPjNameRuby = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("artistPjNameRuby", "artistPjNameRuby", reader)
        16 -> artistPjNameRubySort = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("artistPjNameRubySort", "artistPjNameRubySort", reader)
        17 -> artistNameForeign = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("artistNameForeign", "artistNameForeign", reader)
        18 -> artistNameForeignSearch = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("artistNameForeignSearch", "artistNameForeignSearch", reader)
        19 -> artistNameForeignSort = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("artistNameForeignSort", "artistNameForeignSort", reader)
        20 -> artistDv = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artistDv",
            "artistDv", reader)
        21 -> myartistFlg = stringAdapter.fromJson(reader) ?: throw unexpectedNull("myartistFlg",
            "myartistFlg", reader)
        // No null check on this branch: whatever the nested adapter returns, null included, is
        // kept, and a missing key likewise leaves the local null.
        22 -> outsideUrlInfo = outsideUrlInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so that the unknown key's value, even a nested object
          // or array, is consumed whole and the next loop pass starts at a name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits just after this object, which lets a caller
    // reading an array of albums continue with the next element.
    reader.endObject()
    // Required strings are checked in this argument order, so the missingProperty error names the
    // first null found here; outsideUrlInfo passes through even when null.
    return Album(
        packageId = packageId ?: throw missingProperty("packageId", "packageId", reader),
        packageName = packageName ?: throw missingProperty("packageName", "packageName", reader),
        packageNameRuby = packageNameRuby ?: throw missingProperty("packageNameRuby",
            "packageNameRuby", reader),
        packageNameRubySort = packageNameRubySort ?: throw
            missingProperty("packageNameRubySort", "packageNameRubySort", reader),
        janCd = janCd ?: throw missingProperty("janCd", "janCd", reader),
        releaseDate = releaseDate ?: throw missingProperty("releaseDate", "releaseDate", reader),
        newFlg = newFlg ?: throw missingProperty("newFlg", "newFlg", reader),
        artistId = artistId ?: throw missingProperty("artistId", "artistId", reader),
        groupArtistId = groupArtistId ?: throw missingProperty("groupArtistId", "groupArtistId",
            reader),
        artistSeq = artistSeq ?: throw missingProperty("artistSeq", "artistSeq", reader),
        artistName = artistName ?: throw missingProperty("artistName", "artistName", reader),
        artistNameRuby = artistNameRuby ?: throw missingProperty("artistNameRuby",
            "artistNameRuby", reader),
        artistNameRubySort = artistNameRubySort ?: throw missingProperty("artistNameRubySort",
            "artistNameRubySort", reader),
        artistNameAlphabetSearchSort = artistNameAlphabetSearchSort ?: throw
            missingProperty("artistNameAlphabetSearchSort", "artistNameAlphabetSearchSort", reader),
        artistPjName = artistPjName ?: throw missingProperty("artistPjName", "artistPjName",
            reader),
        artistPjNameRuby = artistPjNameRuby ?: throw missingProperty("artistPjNameRuby",
            "artistPjNameRuby", reader),
        artistPjNameRubySort = artistPjNameRubySort ?: throw
            missingProperty("artistPjNameRubySort", "artistPjNameRubySort", reader),
        artistNameForeign = artistNameForeign ?: throw missingProperty("artistNameForeign",
            "artistNameForeign", reader),
        artistNameForeignSearch = artistNameForeignSearch ?: throw
            missingProperty("artistNameForeignSearch", "artistNameForeignSearch", reader),
        artistNameForeignSort = artistNameForeignSort ?: throw
            missingProperty("artistNameForeignSort", "artistNameForeignSort", reader),
        artistDv = artistDv ?: throw missingProperty("artistDv", "artistDv", reader),
        myartistFlg = myartistFlg ?: throw missingProperty("myartistFlg", "myartistFlg", reader),
        outsideUrlInfo = outsideUrlInfo
    )
  }

  /**
   * Only a non-null Album is accepted; every property is then written in the same order as the
   * options table, with no keys omitted.
   */
  override fun toJson(writer: JsonWriter, value_: Album?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packageId")
    stringAdapter.toJson(writer, value_.packageId)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("packageNameRuby")
    stringAdapter.toJson(writer, value_.packageNameRuby)
    writer.name("packageNameRubySort")
    stringAdapter.toJson(writer, value_.packageNameRubySort)
    writer.name("janCd")
    stringAdapter.toJson(writer, value_.janCd)
    writer.name("releaseDate")
    stringAdapter.toJson(writer, value_.releaseDate)
    writer.name("newFlg")
    stringAdapter.toJson(writer, value_.newFlg)
    writer.name("artistId")
    stringAdapter.toJson(writer, value_.artistId)
    writer.name("groupArtistId")
    stringAdapter.toJson(writer, value_.groupArtistId)
    writer.name("artistSeq")
    stringAdapter.toJson(writer, value_.artistSeq)
    writer.name("artistName")
    stringAdapter.toJson(writer, value_.artistName)
    writer.name("artistNameRuby")
    stringAdapter.toJson(writer, value_.artistNameRuby)
    writer.name("artistNameRubySort")
    stringAdapter.toJson(writer, value_.artistNameRubySort)
    writer.name("artistNameAlphabetSearchSort")
    stringAdapter.toJson(writer, value_.artistNameAlphabetSearchSort)
    writer.name("artistPjName")
    stringAdapter.toJson(writer, value_.artistPjName)
    writer.name("artistPjNameRuby")
    stringAdapter.toJson(writer, value_.artistPjNameRuby)
    writer.name("artistPjNameRubySort")
    stringAdapter.toJson(writer, value_.artistPjNameRubySort)
    writer.name("artistNameForeign")
    stringAdapter.toJson(writer, value_.artistNameForeign)
    writer.name("artistNameForeignSearch")
    stringAdapter.toJson(writer, value_.artistNameForeignSearch)
    writer.name("artistNameForeignSort")
    stringAdapter.toJson(writer, value_.artistNameForeignSort)
    writer.name("artistDv")
    stringAdapter.toJson(writer, value_.artistDv)
    writer.name("myartistFlg")
    stringAdapter.toJson(writer, value_.myartistFlg)
    // The key is always written, even when outsideUrlInfo is null; how the value itself appears is
    // left to outsideUrlInfoAdapter.
    writer.name("outsideUrlInfo")
    outsideUrlInfoAdapter.toJson(writer, value_.outsideUrlInfo)
    writer.endObject()
  }
}
