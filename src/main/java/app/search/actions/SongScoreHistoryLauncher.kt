/*
 * Runs SongScoreHistoryLoader on the IO dispatcher and suspends until it completes, so its
 * postValue calls come from a background thread. The scope argument is never used.
 */
package app.search.actions

import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongScoreHistoryLauncher(
    private val songId: String,
    private val repository: ContentService,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            SongScoreHistoryLoader(
                songId,
                repository,
                viewModel
            )
        )
    }
}
