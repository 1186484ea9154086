/*
 * Finds the newest recording of one song in the app's database: the recording lookup branch
 * (type 2) of the merged DispatchRunnable, which calls it here.
 */
package recsong

import app.recording.RecListInfo
import app.remote.ReleaseDateComparator
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp

class RecSongFindTask(private val listener: RecSongFindListener, private val selSongNo: String) : Runnable {
    override fun run() {
        try {
            val newest = JoysoundPlusApp.database.getDao().getAll()
                .filter { it.selSongNo == selSongNo }
                .map { RecListInfo(it.uid, it.createdDate, it.selSongNo, it.tempSongFilePath, it.scoreId) }
                .sortedWith(Comparator(ReleaseDateComparator.descendingAlt))
                .firstOrNull()
            // Null when the song has no recording.
            listener.onFound(newest)
        } catch (e: Exception) {
            listener.onError()
        }
    }
}
