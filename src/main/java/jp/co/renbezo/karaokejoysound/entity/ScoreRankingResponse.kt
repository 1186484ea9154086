/*
 * Holds one ranking reply: an optional nickname, an integer participating_in_ranking value, and
 * the ranking rows.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ScoreRankingResponse(
    val nickname: String?,
    @Json(name = "participating_in_ranking") val participatingInRanking: Int,
    val ranking: List<ScoreRankingRawData>,
)
