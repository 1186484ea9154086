/*
 * What the newest-recording lookup of one song reports (written from its callers, RecSongFindTask
 * and ProductStatusObserver): the newest recording, or null when the song has none; or that the
 * lookup failed.
 */
package recsong

import app.recording.RecListInfo

interface RecSongFindListener {
    fun onFound(recListInfo: RecListInfo?)

    fun onError()
}
