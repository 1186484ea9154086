/*
 * Runs a fresh RecordingUploader on the IO dispatcher and suspends until the play-history call has
 * returned and been logged.
 */
package app.playback

import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingUploadLauncher(
    private val repository: ContentService,
    private val songNo: String
) {
    suspend fun launch(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            RecordingUploader(repository, songNo).upload()
        }
    }
}
