/*
 * Deletes one recording, both its database row and its file, matched by uid against a full table
 * read: the recording-delete branch (type 5) of the merged DispatchRunnable, which calls it here.
 */
package recsong

import app.model.ErrorCode
import app.recording.RecListInfo
import files.FileUtils
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.ServiceError

class RecDeleteTask(private val recListInfo: RecListInfo, private val listener: RecSongSaveListener) : Runnable {
    override fun run() {
                try {
                    val recInfoList = JoysoundPlusApp.database.getDao().getAll()
                    for (recInfo in recInfoList) {
                        // Matching is by uid only; if no row matches, nothing is deleted and
                        // onSuccess is still called.
                        if (recInfo.uid == recListInfo.uid) {
                            // 該当レコードを削除する
                            JoysoundPlusApp.database.getDao().deleteByUid(recInfo.uid)
                            // The file is removed only after the row delete, so a failed database
                            // delete leaves the file in place.
                            FileUtils.deleteFile(recListInfo.tempSongFilePath)
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                    listener.onError(ServiceError.createError(ErrorCode.REC_SONG_SAVE_DB_ERROR, null))
                    // The early return keeps onSuccess from also firing after an error has been
                    // reported.
                    return
                }
                listener.onSuccess()
    }
}
