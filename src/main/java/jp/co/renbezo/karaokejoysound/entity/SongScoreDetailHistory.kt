/*
 * Holds one scored singing record; the song number and score id are required, and the other fields
 * may be null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongScoreDetailHistory(
    @Json(name = "sel_song_no") val selSongNo: String,
    @Json(name = "score_id") val scoreId: Int,
    val score: Float?, val rank: Int?, val result:String?, val datetime:String?)
