/*
 * Handles touches for two dialogs, choosing the casts of first and second by kind. Kind 0 ends a
 * repeated volume change on release and applies the mic offset. Any other kind watches a text view
 * in binding for a press on its trailing drawable and opens a help web page. Only that drawable
 * press consumes the event; everything else returns false, so the view keeps its normal handling.
 */
package app.playlist

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import jp.co.renbezo.karaokejoysound.ui.dialog.YourBestKeySettingFragment
import kotlin.jvm.internal.Ref

class OptionTouchListener(
    private val first: Any,
    private val second: DialogFragment,
    private val kind: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val keepRunning = first as Ref.BooleanRef
                val boundFragment = second as VolumeSettingDialogFragment
                // Clearing the flag and applying the offset happen once per release, or when the
                // gesture is cancelled.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    keepRunning.element = false
                    boundFragment.applyMicOffset()
                }
                return false
            }
            else -> {
                // The best-key branch is YourBestKeySettingFragment.onTitleTouch.
                return (second as YourBestKeySettingFragment).onTitleTouch(event)
            }
        }
    }
}
