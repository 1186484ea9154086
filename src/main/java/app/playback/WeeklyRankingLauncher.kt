/*
 * Runs a fresh WeeklyRankingLoader on the IO dispatcher and suspends until it has written the
 * ranking or error state into the view model.
 */
package app.playback

import app.karaoke.playback.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeeklyRankingLauncher(
    private val stateHolder: StateHolder,
    private val repository: RecordingRepository,
    private val songNo: String
) {
    suspend fun launch(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            WeeklyRankingLoader(stateHolder, repository, songNo).load()
        }
    }
}
