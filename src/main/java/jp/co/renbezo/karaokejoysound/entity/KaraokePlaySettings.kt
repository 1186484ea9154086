/*
 * Immutable record of a song number string, an integer key and tempo, and three flags, which Moshi
 * maps to snake_case JSON names.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KaraokePlaySettings (
    @Json(name = "sel_song_no")
    val selSongNo: String,
    val key: Int,
    val tempo: Int,
    @Json(name = "guide_melody")
    val guideMelody: Boolean,
    @Json(name = "guide_vocal")
    val guideVocal: Boolean,
    @Json(name = "score_mode")
    val scoreMode: Boolean
)
