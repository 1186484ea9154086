/*
 * Runs SongAverageRankingContinuation for a song number on the IO dispatcher, suspending the
 * caller until it finishes.
 */
package app.playback

import app.karaoke.playback.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongLoadCoroutine(
    private val viewModel: StateHolder,
    private val dataSource: RecordingRepository
) {

    suspend operator fun invoke(songNo: String) {
        withContext(Dispatchers.IO) {
            SongAverageRankingContinuation(viewModel, dataSource, songNo).fetch()
        }
    }
}
