/*
 * Records one play of the song in the play history through the data repository and only logs
 * success or failure. No result is returned to the caller.
 */
package app.playback

import app.logging.AppLogging
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService

class RecordingUploader(
    private val repository: ContentService,
    private val songNo: String
) {
    suspend fun upload() {
        val result = repository.addSongsPlayHistory(songNo)
        when (result) {
            is SuccessResult -> AppLogging.logSuccess()
            is ErrorResult -> AppLogging.logError()
        }
    }
}
