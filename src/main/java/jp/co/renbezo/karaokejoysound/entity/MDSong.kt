/*
 * Immutable record of one sung song: only selSongNo is required, while datetime, score, ids,
 * singings, result, rank, medal and song may be null.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.ScoreGrade
import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class MDSong(
    @j_2(name = "sel_song_no") val selSongNo: String,
    val datetime: String?,
    val score: Float?,
    @j_2(name = "play_id") val playId: Int?,
    @j_2(name = "score_id") val scoreId: Int?,
    val singings: Int?,
    val result: ScoreDetail?,
    val rank: Int?,
    val medal: ScoreGrade?,
    val song: Song?
)
