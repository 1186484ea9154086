/*
 * One play-history entry: a required sel_song_no, with datetime and play_id both optional and null
 * when absent.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongsPlayHistoriesResponseData(
    @Json(name = "sel_song_no") val selSongNo: String,
    val datetime: String?,
    @Json(name = "play_id") val playId: Int?
)
