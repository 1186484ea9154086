/*
 * Runs FetchSongCoroutine with the given data source, song id and view model on the IO dispatcher.
 * The invoking scope is ignored, and the caller waits until it completes.
 */
package app.search.actions

import app.remote.PageRecDataSourceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExtraScoreSyncLauncher(
    private val repository: PageRecDataSourceImpl,
    private val songId: String,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { FetchSongCoroutine(repository, songId, viewModel, null).invokeSuspend(Unit) }
    }
}
