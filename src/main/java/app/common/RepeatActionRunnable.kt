/*
 * The repeat of a held button (LongClickHandler kind 0): runs the operation every 100 ms on the
 * handler while keepRunning stays set.
 */
package app.common

import android.os.Handler
import kotlin.jvm.internal.Ref

class RepeatActionRunnable(
    private val keepRunning: Ref.BooleanRef,
    private val operation: () -> Unit,
    private val handler: Handler
) : Runnable {
    override fun run() {
        if (keepRunning.element) {
            operation()
            handler.postDelayed(this, 100L)
        }
    }
}
