/*
 * Sends a new pin through updateUserPin on the IO dispatcher and reports the outcome through
 * errorState, not contentState, of FlowStateViewModel.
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

internal suspend fun updateSharingPins(
    api: ContentService,
    pin: String,
    state: FlowStateViewModel
) {
    withContext(Dispatchers.IO) {
        when (val result = (api as SongRemoteRepository).updateUserPin(pin)) {
            is SuccessResult -> {
                (state.selectedState.value as SharingPins?)?.userId?.let {
                    // The selection is rebuilt with its existing userId and the new pin. If
                    // nothing is selected or userId is null, selectedState stays untouched, yet
                    // errorState still receives LoadingResponse.
                    state.selectedState.value = SharingPins(it, pin)
                }
                state.errorState.value = LoadingResponse.INSTANCE
            }

            is ErrorResult -> {
                state.errorState.value = ErrorResponse(result.error)
            }
        }
    }
}
