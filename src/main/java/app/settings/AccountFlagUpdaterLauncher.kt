/*
 * Sends the ranking participation flag through joinScoreRanking on the IO dispatcher and reports
 * into SettingsViewModel2: on success the profile is loaded again, so the toggles show what the
 * server now holds; on failure stateData gets an ErrorResponse carrying the error.
 */
package app.settings

import app.model.ErrorResponse
import app.model.ErrorResult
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
            is SuccessResult -> loadAccountState(api, state)
            is ErrorResult -> state.stateData.postValue(ErrorResponse(result.error))
        }
    }
}
