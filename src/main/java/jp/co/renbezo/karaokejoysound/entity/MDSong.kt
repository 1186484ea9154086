/*
 * Immutable record of one sung song: only selSongNo is required, while datetime, score, ids,
 * singings, result, rank, medal and song may be null.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.ScoreGrade
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class MDSong(
    @Json(name = "sel_song_no") val selSongNo: String,
    val datetime: String?,
    val score: Float?,
    @Json(name = "play_id") val playId: Int?,
    @Json(name = "score_id") val scoreId: Int?,
    val singings: Int?,
    val result: ScoreDetail?,
    val rank: Int?,
    val medal: ScoreGrade?,
    val song: Song?
)
