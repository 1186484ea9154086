/*
 * A single song number, carried as a String under the JSON key sel_song_no.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MDFavoriteSongsItem(
    @Json(name = "sel_song_no")
    val selSongNo: String
)
