/*
 * Holds an artist's integer id and name, both required by ArtistListItemJsonAdapter.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ArtistListItem(
    val artistId: Int,
    val artistName: String
)
