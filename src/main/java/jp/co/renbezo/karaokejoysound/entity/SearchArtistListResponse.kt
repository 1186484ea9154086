/*
 * Holds an artist search reply: a hit count kept as a string, plus the artists.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SearchArtistListResponse(
    val hitCount: String,
    val artistList : List<ArtistListItem>,
)
