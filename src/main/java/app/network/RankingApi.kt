/*
 * Declares suspending Retrofit calls for score ranking data keyed by song number. Paths begin with
 * a slash, so Retrofit resolves them from the host root, not from the base URL's path.
 */
package app.network

import jp.co.renbezo.karaokejoysound.entity.ScoreRankingResponse
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingSongAverage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RankingApi {
	@GET("/v1/score_histories/average/{selSongNo}")
	suspend fun getSongAverage(
		@Path("selSongNo") selSongNo: String,
	): Response<ScoreRankingSongAverage>

	@GET("/v1/ranking/{selSongNo}")
	suspend fun getRanking(
		@Path("selSongNo") selSongNo: String,
		@Query("term") term: String,
	): Response<ScoreRankingResponse>
}
