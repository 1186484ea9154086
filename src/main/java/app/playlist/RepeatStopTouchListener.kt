/*
 * Clears the shared keepRunning flag when a touch ends, stopping the action that a long click
 * started.
 */
package app.playlist

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class RepeatStopTouchListener(
    private val keepRunning: Ref.BooleanRef,
    private val kind: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Releasing the finger stops the repeated action.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            keepRunning.element = false
        }
        // Returning false leaves the event to the view, so its long-click detection still works.
        return false
    }
}
