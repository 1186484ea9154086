/*
 * Converts an artist search reply to and from JSON. The keys hitCount and artistList match the
 * property names, so no renaming happens. Both field adapters come from the Moshi instance at
 * construction. The list adapter is built for a List of ArtistListItem, so this class handles only
 * the outer object. fromJson accepts keys in any order, ignores extra ones, and requires both
 * fields. toJson writes them back as hitCount, then artistList.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SearchArtistListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchArtistListResponse>() {

    /**
     * selectName indexes follow this order: 0 is hitCount and 1 is artistList, matching the when
     * branches below.
     */
    private val options: Options = Options.of("hitCount", "artistList")

    private val hitCountAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hitCount"
    )

    private val artistListAdapter: JsonAdapter<List<ArtistListItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ArtistListItem::class.java),
        emptySet(),
        "artistList"
    )

    /**
     * 46 is the exact length: 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SearchArtistListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchArtistListResponse {
        var result0: String? = null
        var result1: List<ArtistListItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // hitCount has a non-null type, so a JSON null here is an error rather than
                    // being stored.
                    result0 = this.hitCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hitCount",
                        "hitCount",
                        reader
                    )
                }
                1 ->  {
                    // An empty array is allowed, so a search with no hits still parses. Only null
                    // or a missing key fails.
                    result1 = this.artistListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "artistList", "artistList",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Each missing key is reported separately: an object holding only artistList fails on
        // hitCount first.
        return SearchArtistListResponse(
            hitCount = result0 ?: throw Util.missingProperty("hitCount", "hitCount", reader),
            artistList = result1 ?: throw Util.missingProperty("artistList", "artistList", reader)
        )
    }

    /**
     * Writes both keys on every call; a null value is rejected before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: SearchArtistListResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("hitCount")
        this.hitCountAdapter.toJson(writer, value_.hitCount)
        writer.name("artistList")
        this.artistListAdapter.toJson(writer, value_.artistList)
        writer.endObject()
    }
}
