/*
 * Wraps stateLabel in a busy flag: echoEnabled is true while stateLabel runs on the IO dispatcher,
 * and turns false once withContext returns.
 */
package app.playlist

import app.repository.KeyRangeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadingToggleCoroutine(repository: KeyRangeRepository, viewModel: KeyRangeViewModel) {
    viewModel.echoEnabled.value = true
    withContext(Dispatchers.IO) {
        stateLabel(
            repository,
            viewModel
        )
    }
    viewModel.echoEnabled.value = false
}
