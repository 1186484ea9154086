/*
 * Runs loadStartup for the view model on the IO dispatcher and suspends until it finishes.
 */
package app.lockstate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startupInitCoroutine(viewModel: StartupViewModel) {
    withContext(Dispatchers.IO) {
        loadStartup(viewModel)
    }
}
