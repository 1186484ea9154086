/*
 * Holds the ranking-participation flag as an Int under participating_in_ranking.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import ue.j_2
import ue.m_2

@m_2(generateAdapter = true)
public data class JoinScoreRankingRequestBody(@j_2(name = "participating_in_ranking") val isJoin: Int)
