/*
 * Switches to the IO dispatcher and runs fetchPlayHistory there, so its repository call leaves the
 * caller's thread.
 */
package app.history

import app.remote.SongRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchFetchPlayHistory(repository: SongRemoteRepository, songId: Int, viewModel: HistoryViewModel) = withContext(Dispatchers.IO) {
    fetchPlayHistory(repository, songId, viewModel)
}
