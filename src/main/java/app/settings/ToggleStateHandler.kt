/*
 * Observer callback that enables a toggle and sets its checked state from a Boolean, or disables
 * it when the value is null.
 */
package app.settings

import android.widget.ToggleButton
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment

class ToggleStateHandler(
    private val fragment: SettingsFragment,
    private val toggle: ToggleButton,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * Both mode branches act the same: true checks, false unchecks, and null disables without
     * changing the checked state.
     */
    fun applyToggleState(b: Boolean?) {
        when (mode) {
            0 -> {
                if (b != null) {
                    fragment.setViewEnabled(toggle, enabled = true)
                    toggle.isChecked = b
                } else {
                    fragment.setViewEnabled(toggle, enabled = false)
                }
            }
            else -> {
                if (b != null) {
                    fragment.setViewEnabled(toggle, enabled = true)
                    toggle.isChecked = b
                } else {
                    fragment.setViewEnabled(toggle, enabled = false)
                }
            }
        }
    }

    /**
     * A non-null value that is not a Boolean throws ClassCastException.
     */
    override fun invoke(p1: Any?) = when (mode) {
        0 -> applyToggleState(p1 as Boolean?)
        else -> applyToggleState(p1 as Boolean?)
    }
}
