/*
 * Loads the user profile on the IO dispatcher and publishes the outcome into SettingsViewModel2.
 */
package app.settings

import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.IdleResponse
import app.model.LoadingResponse
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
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
                state.joinStatus.setValue(result.data)
                state.rankingVisible.setValue((api as SongRemoteRepository).getUserScoreRankingVisible())
                state.stateData.setValue(LoadingResponse.INSTANCE)
            }

            is ErrorResult -> {
                // A failure reaches stateData as ErrorResponse only when joinStatusView.d()
                // returns null; otherwise IdleResponse is posted instead.
                if (state.joinStatusView.getValue() != null) state.stateData.setValue(IdleResponse.INSTANCE)
                else state.stateData.setValue(ErrorResponse(result.error))
            }
        }
    }
}
