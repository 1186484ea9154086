/*
 * Runs FetchScoreHistoryCoroutine for the given song on the IO dispatcher. The scope passed in is
 * ignored, and the caller resumes only after the fetch has finished.
 */
package app.search.actions

import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScoreSyncLauncher(
    private val songId: String,
    private val repository: ContentService,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            fetchScoreHistoryCoroutine(songId, repository, viewModel)
        }
    }
}
