/*
 * Handles touches for two dialogs, choosing the casts of first and second by kind. Kind 0 ends a
 * repeated volume change on release and applies the mic offset. Any other kind watches a text view
 * in binding for a press on its trailing drawable and opens a help web page. Only that drawable
 * press consumes the event; everything else returns false, so the view keeps its normal handling.
 */
package app.playlist

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.playback.AnalyticsEvents as AnalyticsEvent
import app.navigation.WebPageDirections
import com.google.android.gms.internal.ads.xx
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.ui.dialog.YourBestKeySettingFragment
import jp.co.renbezo.karaokeplus.R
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
                // 1 is MotionEvent.ACTION_UP, so clearing the flag and applying the offset happen
                // once per release.
                if (event.action == 1) {
                    keepRunning.element = false
                    boundFragment.applyMicOffset()
                }
                return false
            }
            else -> {
                val binding = first as xx
                val boundFragment = second as YourBestKeySettingFragment
                // 0 is MotionEvent.ACTION_DOWN; index 2 of compoundDrawablesRelative is the end
                // drawable, which may be absent.
                if (event.actionMasked == 0) {
                    val targetView = binding.x as AppCompatTextView
                    val drawable: Drawable? = targetView.compoundDrawablesRelative[2]
                    // A touch on the trailing drawable opens the help page.
                    if (drawable != null && event.rawX >= targetView.right - drawable.bounds.width()) {
                        // For example, a right edge of 500 with a 48-wide drawable makes any rawX
                        // of 452 or more a hit. The event is logged only when the f3_2.w result is
                        // non-null.
                        f3_2.w(boundFragment.requireActivity())?.logEvent(
                            AnalyticsEvent.helpOptimalKey,
                            null
                        )
                        boundFragment.findNavController().navigate(
                            WebPageDirections.toWebPage(
                                boundFragment.resources.getString(R.string.setting_key_use_title),
                                boundFragment.resources.getString(R.string.url_about_your_best_key)
                            )
                        )
                        // Consuming the press keeps the text view from also handling it.
                        return true
                    }
                }
                return false
            }
        }
    }
}
