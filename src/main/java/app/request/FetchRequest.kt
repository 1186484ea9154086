/*
 * Loads a score ranking for the request's period type and reports the outcome through the
 * callback's liveData. fetch formats successful data for list display and posts a
 * GetScoreRankingResponse whose first argument is true only on failure.
 */
package app.request

import app.karaoke.model.GetScoreRankingResponse
import app.mapper.formatForList
import app.model.ErrorResult
import app.model.ScoreRanking
import app.model.SuccessResult
import app.ranking2.RankingMenuItem
import app.remote.ScoreRankingRepository

class FetchRequest(
    private val service: ScoreRankingRepository,
    private val url: String,
    private val request: RankingMenuItem,
    private val callback: RankingMenuViewModel
) {
    suspend fun fetch() {
        // The service must be a ScoreRankingRepository, or this cast throws ClassCastException.
        val result = (service as ScoreRankingRepository).getScoreRanking(
            url,
            request.periodType
        )

        // Results that are neither SuccessResult nor ErrorResult post nothing, so observers get no
        // update.
        when (result) {
            is SuccessResult -> {
                val formatted = (result.data as ScoreRanking).formatForList()
                callback.liveData
                    .postValue(GetScoreRankingResponse(false, formatted))
            }

            is ErrorResult -> {
                // postValue may be called from a background thread, which matters because
                // FetchLauncher runs this on the IO dispatcher.
                callback.liveData
                    .postValue(GetScoreRankingResponse(true, null))
            }

            else -> {}
        }
    }
}
