/*
 * Runs songDisplayDataCoroutine on the IO dispatcher and suspends the caller until the billing
 * text is set.
 */
package app.debug

import app.remote.PageRecDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun songDisplayDataLauncher(
    viewModel: DebugTopViewModel,
    songRepository: PageRecDataSource
) = withContext(Dispatchers.IO) {
    songDisplayDataCoroutine(viewModel, songRepository)
}
