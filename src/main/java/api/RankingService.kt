/*
 * Declares one Retrofit POST that fetches a page of a ranking list. start and count choose the
 * window, and the Kotlin argument genreID is sent as rankingId (left out when null, for "all").
 */
package api

import jp.co.renbezo.karaokejoysound.entity.RankingList
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface RankingService {
  @POST("/Common/RankingList")
  suspend fun getRankingList(
    @Query("kind") kind: String,
    @Query("rankingId") genreID: String?,
    @Query("period") period: String,
    @Query("start") start: Int,
    @Query("count") count: Int,
    @Query("endRank") endRank: Int,
    @Query("serviceType") serviceType: String,
    @Query("appId") appId: String,
    @Query("apiVer") apiVer: Int
  ): Response<RankingList>
}
