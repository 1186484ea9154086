/*
 * Runs currentPlanCoroutine on the IO dispatcher and suspends the caller until the plan text is
 * set.
 */
package app.debug

import app.remote.PageRecDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun currentPlanLauncher(
    viewModel: DebugTopViewModel,
    songRepository: PageRecDataSource
) = withContext(Dispatchers.IO) {
    currentPlanCoroutine(viewModel, songRepository)
}
