/*
 * Calls fetchUserInfo on the IO dispatcher and reports the outcome through loadingState of
 * ToggleStateViewModel.
 */
package app.settings

import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.LoadingResponse
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.VoiceRange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadVoiceRange(
    api: ContentService,
    state: ToggleStateViewModel
) {
    withContext(Dispatchers.IO) {
        when (val result = (api as SongRemoteRepository).fetchUserInfo()) {
            is SuccessResult -> {
                state.loadingState.value = LoadingResponse.INSTANCE
                // The returned data is not read. On every success, errorState receives a
                // VoiceRange with no low or high note and a range of 0.
                state.errorState.value = (
                    VoiceRange(
                        minVoiceRange = null,
                        maxVoiceRange = null,
                        numberOfSongs = 0
                    )
                )
            }

            is ErrorResult -> {
                // On failure, errorState keeps its previous value.
                state.loadingState.value = ErrorResponse(result.error)
            }
        }
    }
}
