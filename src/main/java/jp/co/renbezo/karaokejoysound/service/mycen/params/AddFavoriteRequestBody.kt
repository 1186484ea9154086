/*
 * Holds three string identifiers, sent under sel_song_no, artist_id and group_artist_id keys.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class AddFavoriteRequestBody(
    @j_2(name = "sel_song_no") val selSongNo: String,
    @j_2(name = "artist_id") val artistId: String,
    @j_2(name = "group_artist_id") val groupArtistId: String
)
