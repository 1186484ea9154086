/*
 * Runs the favorite-songs loader on the IO dispatcher and suspends the caller until its result has
 * been posted.
 */
package favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteSongsStarter(
    private val repository: app.remote.ContentService,
    private val viewModel: FavoritesViewModel
) {
    suspend fun start() {
        withContext(Dispatchers.IO) {
            FavoriteSongsLoader(repository, viewModel).load()
        }
    }
}
