/*
 * Loads the weekly score ranking for a song and publishes it into the view model held by
 * StateHolder. On success, it works out where the user's current score would place, stores that
 * rank, and posts the mapped ranking with status 1. On error, it posts an error response with
 * status 2. Both paths log the outcome first.
 */
package app.playback

import app.karaoke.model.GetScoreRankingResponse
import app.karaoke.playback.StateHolder
import app.logging.AppLogging
import app.model.ErrorResult
import app.model.ScoreRanking
import app.model.SuccessResult
import app.model.PeriodType
import app.mapper.toScoreRanking

class WeeklyRankingLoader(
    private val stateHolder: StateHolder,
    private val repository: RecordingRepository,
    private val songNo: String
) {
    suspend fun load() {
        // Requires a non-null recordingService; the !! throws before any request otherwise.
        when (val response = repository.recordingService!!.getScoreRanking(songNo, PeriodType.WEEKLY)) {
            is SuccessResult -> {
                AppLogging.logSuccess()
                val data = response.data as ScoreRanking
                val mappedRanking = toScoreRanking(data)
                val targetScore = stateHolder.state._scoreResult.scoreDetail.karaokeScore
                val rankList = mappedRanking.rankingList
                val activeList = rankList.toMutableList()
                // Dropping the user's own entry decides the empty case, so the rank is 1 when
                // nothing else remains. With other entries 90 then 80, a target of 85 takes the 80
                // entry's displayRank, and 70 gives 3.
                if (mappedRanking.myRank != null) activeList.remove(mappedRanking.myRank)
                // First entry of the full list at or below our score; otherwise rank after all other entries
                val calculatedRank = if (activeList.isNotEmpty()) {
                    rankList.find { it.score.toFloat() <= targetScore }?.displayRank
                        ?: (activeList.size + 1)
                } else 1
                stateHolder.state.scoreSource = calculatedRank
                stateHolder.state.scoreState.value =
                    GetScoreRankingResponse(false, toScoreRanking(data), 1)
            }
            is ErrorResult -> {
                AppLogging.logError()
                stateHolder.state.scoreState.value = GetScoreRankingResponse(true, null, 2)
            }
        }
    }
}
