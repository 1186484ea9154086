/*
 * Switches to the IO dispatcher to run ScoreRankingLoader for the song, suspending until it has
 * posted either the ranking average or null.
 */
package app.search.actions

import app.remote.ScoreRankingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScoreRankingLauncher(
    private val repository: ScoreRankingRepository,
    private val songId: String,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, ScoreRankingLoader(repository, songId, viewModel))
    }
}
