/*
 * Playlist record holding an integer id, a name, and an ordered list of song number strings.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MDPlaylist(
    val id: Int,
    val name: String,
    @Json(name = "sel_song_nos")
    val selSongNos: List<String>
)
