/*
 * Holds three string identifiers, sent under sel_song_no, artist_id and group_artist_id keys.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class AddFavoriteRequestBody(
    @Json(name = "sel_song_no") val selSongNo: String,
    @Json(name = "artist_id") val artistId: String,
    @Json(name = "group_artist_id") val groupArtistId: String
)
