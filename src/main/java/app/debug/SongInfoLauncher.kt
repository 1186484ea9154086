/*
 * Runs songInfoCoroutine on the IO dispatcher and suspends the caller until the billing text is
 * set.
 */
package app.debug

import app.remote.PageRecDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongInfoLauncher(
    val songRepository: PageRecDataSource,
    val viewModel: DebugTopViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        songInfoCoroutine(viewModel, songRepository)
    }
}
