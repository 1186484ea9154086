/*
 * Saves a batch of recordings into the app's database and tells the listener how it ended: the
 * recording-save branch (type 4) of the merged DispatchRunnable, which calls it here.
 */
package recsong

import app.model.ErrorCode
import app.recording.RecInfo
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.ServiceError

class RecSongSaveTask(private val recInfoList: List<RecInfo>, private val listener: RecSongSaveListener) : Runnable {
    override fun run() {
        var errorFlag = false
        // Each insert has its own try, so one failed row does not stop the rest; the rows
        // that succeed stay saved even when the listener is told about an error.
        for (recInfo in recInfoList) {
            try {
                JoysoundPlusApp.database.getDao().insert(recInfo)
            } catch (e: Exception) {
                e.toString()
                errorFlag = true
            }
        }
        // A single error result is sent if any insert failed. An empty list performs no
        // inserts and reports success.
        if (errorFlag) {
            listener.onError(ServiceError.createError(ErrorCode.REC_SONG_SAVE_DB_ERROR, null))
        } else {
            listener.onSuccess()
        }
    }
}
