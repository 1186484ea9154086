/*
 * Holds one page of song score histories, with paging counts, a more-pages flag and medal totals.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongScoreHistories(
    val data: List<MDSong>,
    val results: Int,
    val page: Int,
    val pages: Int,
    @Json(name = "has_more") val hasMore: Boolean,
    @Json(name = "medal_count") val medalCount: MedalCount)
