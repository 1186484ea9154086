/*
 * Requests the daily ranking list for a genre. An empty genreId asks for the "all" ranking, and
 * any other genreId asks for the "genre" ranking, with genreCode sent alongside.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.entity.Genre
import jp.co.renbezo.karaokejoysound.entity.RankingList
import retrofit2.Response

class DailyRankingRequest(private val repository: RankingRepository, private val genre: Genre, private val genreCode: String?) {
    suspend operator fun invoke(): Response<RankingList> {
        val apiService = repository.rankingListApiInterface
        val genreChng = if (genre.genreId.isEmpty()) "all" else "genre"
        return apiService.getRankingList(genreChng, genreCode, "daily", 1, 100, 100, "", "0000300", 1)
    }
}
