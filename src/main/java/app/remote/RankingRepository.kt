/*
 * Fetches the daily ranking for a genre by running DailyRankingRequest inside BaseRepository's
 * safeApiCall.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.entity.Genre
import app.base.BaseRepository
import app.model.ApiResult
import api.RankingService

class RankingRepository(val rankingListApiInterface: RankingService) : BaseRepository() {

    suspend fun fetchDailyRanking(genre: Genre): ApiResult {
        // An empty genreId becomes a null genre code.
        val genreCode = genre.genreId.ifEmpty { null }

        return safeApiCall(DailyRankingRequest(this, genre, genreCode)::invoke)
    }
}
