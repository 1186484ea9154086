/*
 * Waits a fixed delay, then posts a UiTask wrapping the binding to an Android Handler unless the
 * scope was cancelled.
 */
package app.karaoke.playback

import android.os.Handler
import app.entry.UiTask
import app.ranking.RankingInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PostToHandlerTask(
    private val handler: Handler,
    private val task: RankingInfo,
    private val delayMillis: Long,
) {

    suspend fun run(scope: CoroutineScope) {
        delay(delayMillis)
        // Nothing is posted once the scope was cancelled during the wait
        if (scope.coroutineContext[Job]?.isActive == false) {
            return
        }
        // post only queues the task, which runs later on the handler's thread.
        handler.post(UiTask(2, task))
    }
}
