/*
 * Holds one entry of a per-song score history; only the song number is required, and the score
 * arrives as a string.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongScoreEachHistorieData(
        @Json(name = "sel_song_no") val selSongNo: String,
        @Json(name = "datetime") val dateTime: String?,
        val score: String?,
        @Json(name = "score_id") val scoreId: Int?, val rank: Int?)
