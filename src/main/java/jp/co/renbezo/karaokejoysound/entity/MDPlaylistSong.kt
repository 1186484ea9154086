/*
 * Immutable playlist entry holding id, playlistId, selSongNo text and playOrder, all four
 * required.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class MDPlaylistSong(
    val id: Int,
    @Json(name = "playlist_id") val playlistId: Int,
    @Json(name = "sel_song_no") val selSongNo: String,
    @Json(name = "play_order") val playOrder: Int
)
