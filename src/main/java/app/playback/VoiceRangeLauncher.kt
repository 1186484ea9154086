/*
 * Runs a fresh VoiceRangeLoader on the IO dispatcher and suspends the caller until the voice-range
 * state has been written.
 */
package app.playback

import app.karaoke.playback.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoiceRangeLauncher(
    private val stateHolder: StateHolder,
    private val repository: RecordingRepository
) {
    suspend fun launch(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            VoiceRangeLoader(stateHolder, repository).load()
        }
    }
}
