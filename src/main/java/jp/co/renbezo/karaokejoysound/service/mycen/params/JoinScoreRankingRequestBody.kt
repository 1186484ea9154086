/*
 * Holds the ranking-participation flag as an Int under participating_in_ranking.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
public data class JoinScoreRankingRequestBody(@Json(name = "participating_in_ranking") val isJoin: Int)
