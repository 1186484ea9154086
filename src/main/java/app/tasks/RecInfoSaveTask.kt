/*
 * The recording-save branch (kind 10) of the merged app.tasks.DispatchRunnable, moved into a class
 * of its own (DispatchRunnable calls it there): on its own thread it inserts the saved recording's
 * row into the app's database and waits for the repository's onRecInfoSaved; any failure is
 * reported as REC_SONG_SAVE_DB_ERROR.
 */
package app.tasks

import app.model.ErrorCode
import app.playback.RecordingCallback
import app.playback.RecordingRepository
import app.recording.RecInfo
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import kotlinx.coroutines.runBlocking

class RecInfoSaveTask(
    private val recInfo: RecInfo,
    private val callback: RecordingCallback,
    private val repository: RecordingRepository
) : Runnable {
    override fun run() {
        try {
            JoysoundPlusApp.database.getDao().insert(recInfo)
            runBlocking { repository.onRecInfoSaved(recInfo, callback) }
        } catch (e: Exception) {
            e.toString()
            callback.onError(ServiceError.createError(ErrorCode.REC_SONG_SAVE_DB_ERROR, null))
        }
    }
}
