/*
 * Runs SongDetailLoader on the IO dispatcher with the same repository, song id and view model,
 * suspending the caller until the detail request and its posts complete.
 */
package app.search.actions

import app.remote.SongRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongDetailLauncher(
    private val repository: SongRepository,
    private val songId: String,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            SongDetailLoader(
                repository,
                songId,
                viewModel
            )
        )
    }
}
