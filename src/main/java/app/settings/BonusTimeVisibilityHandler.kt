/*
 * Observer callback that shows or hides a settings layout. Mode 0 reacts to a plan type. Mode 1
 * reacts to a bonus time expiry, and there it also starts or stops the fragment's bonus countdown.
 */
package app.settings

import android.view.View
import android.widget.LinearLayout
import app.model.PlanType
import app.util.DateFormatter
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment

class BonusTimeVisibilityHandler private constructor(
    private val mode: Int,
    private val layout: LinearLayout,
    private val fragment: SettingsFragment,
) : (Any?) -> Unit {

    /**
     * Layout-first argument order selects mode 0, and fragment-first selects mode 1.
     */
    constructor(layout: LinearLayout, fragment: SettingsFragment) : this(0, layout, fragment)
    constructor(fragment: SettingsFragment, layout: LinearLayout) : this(1, layout, fragment)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null plan leaves visibility as it is.
                when (p1 as PlanType?) {
                    null -> {
                    }
                    PlanType.STANDARD_MONTHLY, PlanType.STANDARD_YEARLY -> {
                        layout.visibility = View.VISIBLE
                    }
                    else -> {
                        // Other plans hide the layout unless the stored expiry is active; an
                        // active one leaves visibility unchanged.
                        val expiry = fragment.getSettingsViewModel().errorView.value as BonusTimeExpiry?
                        if (expiry != null) {
                            if (!expiry.isActive()) layout.visibility = View.GONE
                        } else {
                            layout.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                val expiry = p1 as BonusTimeExpiry?
                if (expiry != null) {
                    if (expiry.isActive()) {
                        val end = expiry.endDateTime
                        if (end != null) {
                            // Counts down the milliseconds from the current time to the end; if
                            // DateFormatter.diffMillis returns null, no countdown starts but the layout is
                            // still shown.
                            DateFormatter.diffMillis(expiry.currentDateTime, end)?.let {
                                fragment.bonusTime.show(it.toLong())
                            }
                        }
                        layout.visibility = View.VISIBLE
                    } else {
                        fragment.bonusTime.hide()
                        if (layout.visibility == View.VISIBLE) layout.visibility = View.GONE
                    }
                } else {
                    // A null expiry stops the countdown without touching visibility.
                    fragment.bonusTime.hide()
                }
            }
        }
    }
}
