/*
 * Runs BooleanStatusLoader, the favorite check, on the IO dispatcher and suspends until it
 * returns. Its results reach observers through postValue, and the scope parameter is never read.
 */
package app.search.actions

import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BooleanStatusLauncher(
    private val songId: String,
    private val repository: ContentService,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            BooleanStatusLoader(
                songId,
                repository,
                viewModel
            )
        )
    }
}
