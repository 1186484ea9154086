/*
 * Touches on a medal tab of the scoring records page: the tab item shows itself pressed while a
 * finger is down. The touch is not consumed, so the tab is still selected by it.
 */
package app.mypage.scoring

import android.view.MotionEvent
import android.view.View

class TabTouchListener(private val kind: Int, private val binding: ScoringTabItemBinding) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> binding.root.isPressed = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.root.isPressed = false
        }
        return false
    }
}
