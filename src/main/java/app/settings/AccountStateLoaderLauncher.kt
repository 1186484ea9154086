/*
 * Loads the user profile on the IO dispatcher and publishes the outcome into SettingsViewModel2.
 */
package app.settings

import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.IdleResponse
import app.model.SuccessResponse
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAccountState(
    api: ContentService,
    state: SettingsViewModel2
) {
    withContext(Dispatchers.IO) {
        when (val result = (api as SongRemoteRepository).fetchUserProfile()) {
            is SuccessResult -> {
                // On success, the profile and the ranking visibility are both stored before
                // stateData is set.
                state.joinStatus.postValue((result.data as ScoreRankingProfile).participatingInRanking == 1)
                state.rankingVisible.postValue((api as SongRemoteRepository).getUserScoreRankingVisible())
                state.stateData.postValue(SuccessResponse.INSTANCE)
            }

            is ErrorResult -> {
                // A failure reaches stateData as ErrorResponse only when joinStatusView.d()
                // returns null; otherwise IdleResponse is posted instead.
                if (state.joinStatusView.getValue() != null) state.stateData.postValue(IdleResponse.INSTANCE)
                else state.stateData.postValue(ErrorResponse(result.error))
            }
        }
    }
}
