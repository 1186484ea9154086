/*
 * Fetches center info on the IO dispatcher into ToggleStateViewModel. Success stores the data in
 * errorState and sets enabledState to false; failure only sets enabledState to true and leaves
 * errorState as it was.
 */
package app.settings

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadVoiceRangeFlag(
    api: ContentService,
    state: ToggleStateViewModel
) {
    withContext(Dispatchers.IO) {
        when (val result = (api as SongRemoteRepository).fetchMyCenterInfo()) {
            is SuccessResult -> {
                state.errorState.value = result.data
                state.enabledState.value = false
            }

            is ErrorResult -> {
                state.enabledState.value = true
            }
        }
    }
}
