/*
 * Fetches sharing pins through saveSharingPins on the IO dispatcher and stores them in
 * FlowStateViewModel, always writing selectedState before contentState.
 */
package app.settings

import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.LoadingResponse
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.SharingPins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSharingPins(
    api: ContentService,
    state: FlowStateViewModel
) {
    withContext(Dispatchers.IO) {
        when (val result = (api as SongRemoteRepository).saveSharingPins()) {
            is SuccessResult -> {
                state.selectedState.value = result.data
                state.contentState.value = LoadingResponse.INSTANCE
            }

            is ErrorResult -> {
                // Fall back to the locally stored user when the request fails
                val user = (api as SongRemoteRepository).getStoredUser()
                // With a stored user, its userId and pin form the SharingPins, and the failed
                // request is reported as LoadingResponse, the same as a success. ErrorResponse
                // reaches contentState only when no user is stored.
                if (user != null) {
                    state.selectedState.value = SharingPins(user.userId, user.pin)
                    state.contentState.value = LoadingResponse.INSTANCE
                } else state.contentState.value = ErrorResponse(result.error)
            }
        }
    }
}
