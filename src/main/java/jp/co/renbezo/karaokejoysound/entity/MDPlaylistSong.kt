/*
 * Immutable playlist entry holding id, playlistId, selSongNo text and playOrder, all four
 * required.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class MDPlaylistSong(
    val id: Int,
    @j_2(name = "playlist_id") val playlistId: Int,
    @j_2(name = "sel_song_no") val selSongNo: String,
    @j_2(name = "play_order") val playOrder: Int
)
