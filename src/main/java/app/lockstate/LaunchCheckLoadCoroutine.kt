/*
 * Runs launchCheckCoroutine on the IO dispatcher and suspends until the launch check finishes.
 */
package app.lockstate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchCheckLoadCoroutine(viewModel: BaseStartupViewModel) {
    withContext(Dispatchers.IO) {
        launchCheckCoroutine(viewModel)
    }
}
