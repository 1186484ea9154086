/*
 * Sends the ranking participation flag through joinScoreRanking on the IO dispatcher and reports
 * into stateData of SettingsViewModel2: LoadingResponse on success, or ErrorResponse carrying the
 * error on failure.
 */
package app.settings

import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.LoadingResponse
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateAccountFlag(
    api: ContentService,
    flag: Boolean,
    state: SettingsViewModel2
) {
    withContext(Dispatchers.IO) {
        when (val result = (api as SongRemoteRepository).joinScoreRanking(flag)) {
            is SuccessResult -> state.stateData.setValue(LoadingResponse.INSTANCE)
            is ErrorResult -> state.stateData.setValue(ErrorResponse(result.error))
        }
    }
}
