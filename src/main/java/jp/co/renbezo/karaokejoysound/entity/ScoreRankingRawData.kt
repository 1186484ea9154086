/*
 * Holds an Int from user_id, an optional nickname and a Float score.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ScoreRankingRawData(
    @Json(name = "user_id")
    val userId: Int,
    val nickname: String?,
    val score: Float
)
