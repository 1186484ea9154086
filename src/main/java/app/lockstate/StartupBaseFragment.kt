/*
 * Startup fragment base: back presses are not handled by default, and every subclass except
 * TermsOfServiceFragment allows startup navigation.
 */
package app.lockstate

import androidx.fragment.app.Fragment
import jp.co.renbezo.karaokejoysound.ui.dialog.TermsOfServiceFragment

open class StartupBaseFragment : Fragment() {
    open fun isBackHandled(): Boolean {
        return false
    }

    open val isNavigable: Boolean
        get() = this !is TermsOfServiceFragment
}
