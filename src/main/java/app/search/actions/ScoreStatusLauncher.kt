/*
 * Runs ScoreStatusLoader, which deletes the favorite, on the IO dispatcher. The call suspends
 * until the request and its postValue have finished, and the scope passed in is not used.
 */
package app.search.actions

import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScoreStatusLauncher(
    private val songId: String,
    private val repository: ContentService,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            ScoreStatusLoader(
                songId,
                repository,
                viewModel
            )
        )
    }
}
