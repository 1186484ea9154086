/*
 * Runs PlanCheckCoroutine on the IO dispatcher so the billing call stays off the caller's thread,
 * suspending until it finishes.
 */
package app.playback

import app.karaoke.playback.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlanCheckLauncher(
    private val viewModel: StateHolder,
    private val playerState: RecordingRepository
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            PlanCheckCoroutine(viewModel, playerState)()
        }
    }
}
