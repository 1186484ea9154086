/*
 * Holds a song's average score, which may be absent.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ScoreRankingSongAverage(
    @Json(name="average_score") val average: Float?
)
