/*
 * Models one score history entry: only selSongNo is required, any other field may be absent or
 * null, and @Json maps the snake_case keys.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.ScoreGrade
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SongScoreHistoriesResponseData(
        @Json(name = "sel_song_no") val selSongNo: String,
        val datetime: String?,
        val score: Float?,
        @Json(name = "play_id") val playId: Int?,
        @Json(name = "score_id") val scoreId: Int?,
        val singings: Int?,
        val rank: Int?,
        val medal: ScoreGrade?,
        val song: Song?
)
