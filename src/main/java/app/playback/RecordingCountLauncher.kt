/*
 * Runs a fresh RecordingCountLoader on the IO dispatcher and suspends the caller until the count
 * has been fetched and handed to the callback.
 */
package app.playback

import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingCountLauncher(
    private val repository: RecordingRepository,
    private val callback: RecordingCallback,
    private val info: KaraokeInfo
) {
    suspend fun launch(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            RecordingCountLoader(repository, callback, info).load()
        }
    }
}
