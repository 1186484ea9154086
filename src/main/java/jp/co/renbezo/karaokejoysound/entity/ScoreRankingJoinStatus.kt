/*
 * Holds one Int read from the JSON key participating_in_ranking.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ScoreRankingJoinStatus(
    @Json(name = "participating_in_ranking")
    val participatingInRanking: Int
)
