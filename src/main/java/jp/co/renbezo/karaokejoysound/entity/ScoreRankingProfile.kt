/*
 * Pairs an optional nickname with the Int from the participating_in_ranking key.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ScoreRankingProfile(
    val nickname: String?,

    @Json(name = "participating_in_ranking")
    val participatingInRanking: Int
)
