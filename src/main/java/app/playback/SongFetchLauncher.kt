/*
 * Runs SongFetchCoroutine for one song number on the IO dispatcher, suspending the caller until
 * the fetch and its post finish.
 */
package app.playback

import app.karaoke.playback.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongFetchLauncher(
    private val viewModel: StateHolder,
    private val datasource: RecordingRepository
) {

    suspend operator fun invoke(songNo: String) {
        withContext(Dispatchers.IO) {
            SongFetchCoroutine(viewModel, datasource)(songNo)
        }
    }
}
