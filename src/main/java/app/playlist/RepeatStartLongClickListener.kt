/*
 * Starts a repeated volume step on a long click: it raises keepRunning and posts a RepeatRunnable
 * to the main looper. The runnable carries the step function, the item and the same flag, which
 * touch listeners clear on release.
 */
package app.playlist

import android.os.Handler
import android.os.Looper
import android.view.View
import app.karaoke.model.VolumeChannel
import kotlin.jvm.internal.Ref

class RepeatStartLongClickListener(
    private val keepRunning: Ref.BooleanRef,
    operation: (VolumeChannel) -> Boolean,
    private val item: VolumeChannel,
    private val kind: Int
) : View.OnLongClickListener {
    /**
     * Stored as a plain function type, which VolumeAdjustFunction implements.
     */
    private val operation: (VolumeChannel) -> Boolean = operation

    override fun onLongClick(v: View): Boolean {
        keepRunning.element = true
        val loopHandler = Handler(Looper.getMainLooper())
        // Any kind other than 0 is passed on as 1.
        loopHandler.post(RepeatRunnable(keepRunning, operation, item, loopHandler, if (kind == 0) 0 else 1))
        return true
    }
}
