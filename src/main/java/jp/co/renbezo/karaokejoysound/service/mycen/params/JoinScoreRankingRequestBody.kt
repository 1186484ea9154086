/*
 * Holds the ranking-participation flag as an Int under participating_in_ranking.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
public data class JoinScoreRankingRequestBody(@j_2(name = "participating_in_ranking") val isJoin: Int)
