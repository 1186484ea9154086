/*
 * A favorite entry keyed by selection number, with optional song details. In JSON the key is
 * sel_song_no.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteSong(
    @Json(name = "sel_song_no")
    val selSongNo: String,
    val song: Song?
)
