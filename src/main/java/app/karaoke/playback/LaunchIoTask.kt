/*
 * Runs a SelectSongCoroutine for one song on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package app.karaoke.playback

import android.content.Context
import app.remote.PageRecDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchIoTask(private val repository: PageRecDataSourceImpl, private val songNo: String, private val listener: KaraokeScoreViewModel, private val context: Context) {

    suspend fun run() {
        // withContext returns only after the block completes.
        withContext(Dispatchers.IO) {
            SelectSongCoroutine(repository, songNo, listener, context, null).invokeSuspend(Unit)
        }
    }
}
