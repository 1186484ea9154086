/*
 * Runs LoadFlagCoroutine on the IO dispatcher with the repository and view model. No song id is
 * involved, and the caller suspends until it completes.
 */
package app.search.actions

import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScoreFlagLauncher(
    private val repository: ContentService,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { LoadFlagCoroutine(repository, viewModel, null).invokeSuspend(Unit) }
    }
}
