/*
 * Fetches the user's profile from the ranking service and publishes whether they take part in
 * score ranking into the view model's pitchState. Any nonzero participatingInRanking counts as
 * joined and is posted with status 1. An error posts the error flag, false and status 2, after
 * logging.
 */
package app.playback

import app.logging.AppLogging
import app.model.ErrorResult
import app.model.SuccessResult
import app.karaoke.playback.StateHolder
import app.karaoke.playback.GetScoreRankingJoin
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile

class ScoreRankingLoader(
    private val stateHolder: StateHolder,
    private val repository: RecordingRepository
) {
    suspend fun load() {
        when (val response = repository.rankingService.fetchUserProfile()) {
            is SuccessResult -> {
                AppLogging.logSuccess()
                val data = response.data as ScoreRankingProfile
                stateHolder.state.rankState.value =
                    GetScoreRankingJoin(false, data.participatingInRanking != 0, 1)
            }
            is ErrorResult -> {
                AppLogging.logError()
                stateHolder.state.rankState.value = GetScoreRankingJoin(true, false, 2)
            }
        }
    }
}
