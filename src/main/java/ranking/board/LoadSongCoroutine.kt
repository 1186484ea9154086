/*
 * Runs songLoad on the IO dispatcher and suspends until it finishes, keeping the repository call
 * off the caller's thread.
 */
package ranking.board

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.SongRepository

suspend fun loadSong(repository: SongRepository, contentsId: String, viewModel: RankingBoardViewModel) {
    withContext(Dispatchers.IO) {
        songLoad(repository, contentsId, viewModel)
    }
}
