/*
 * Wraps the voice range load (VoiceRangeLoadContinuation) in a busy flag: echoEnabled is true
 * while it runs on the IO dispatcher, and turns false once withContext returns.
 */
package app.playlist

import app.remote.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadingToggleCoroutine(repository: ContentService, viewModel: KeyRangeViewModel) {
    viewModel.echoEnabled.value = true
    withContext(Dispatchers.IO) {
        VoiceRangeLoadContinuation(
            repository,
            viewModel
        )
    }
    viewModel.echoEnabled.value = false
}
