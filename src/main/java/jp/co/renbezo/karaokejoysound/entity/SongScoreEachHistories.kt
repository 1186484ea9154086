package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongScoreEachHistories(
    val results: Int,
    val page: Int,
    val pages: Int,
    @Json(name = "has_more") val hasMore: Boolean,
    val score: Float?,
    val singings: Int,
    val data: List<SongScoreEachHistorieData>,
    val rank: Int?)
