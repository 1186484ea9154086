/*
 * Runs UnlockFetchCoroutine on Dispatchers.IO and suspends until it returns, so the callback is
 * invoked on an IO thread.
 */
package app.lockstate

import app.remote.BonusTimeRepository as ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnlockFetchLauncher(
    repository: ApiClient,
    viewModel: UnlockViewModel,
    onSuccess: (() -> Unit)?
) {
    withContext(Dispatchers.IO) {
        UnlockFetchCoroutine(repository, viewModel, onSuccess)
    }
}
