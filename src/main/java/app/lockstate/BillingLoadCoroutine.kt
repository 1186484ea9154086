/*
 * Runs billingCheckCoroutine on the IO dispatcher and suspends until the billing check finishes.
 */
package app.lockstate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun billingLoadCoroutine(viewModel: BaseStartupViewModel) {
    withContext(Dispatchers.IO) {
        billingCheckCoroutine(viewModel)
    }
}
