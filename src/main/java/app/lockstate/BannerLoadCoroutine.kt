/*
 * Runs bannerFetchCoroutine on the IO dispatcher, keeping the config fetch off the main thread.
 */
package app.lockstate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bannerLoadCoroutine(viewModel: StartupViewModel) {
    withContext(Dispatchers.IO) {
        bannerFetchCoroutine(viewModel)
    }
}
