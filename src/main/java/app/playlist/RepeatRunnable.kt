/*
 * Repeats a held step button's operation on the item while keepRunning stays raised (the touch
 * listener clears it on release) and the operation still changes something.
 */
package app.playlist

import android.os.Handler
import app.karaoke.model.VolumeChannel
import kotlin.jvm.internal.Ref

class RepeatRunnable(
    private val keepRunning: Ref.BooleanRef,
    private val operation: (VolumeChannel) -> Boolean,
    private val item: VolumeChannel,
    private val handler: Handler,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (keepRunning.element && operation(item)) {
            handler.postDelayed(this, 100L)
        }
    }
}
