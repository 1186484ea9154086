/*
 * The two buttons of WebViewFragment's bar, told apart by kind: 0 closes the web-view screen, any
 * other kind goes back one page in the web view and refreshes the back button.
 */
package app.navigation.actions

import android.view.View
import jp.co.renbezo.karaokejoysound.ui.web.WebViewFragment

class WebViewClickListener(private val fragment: WebViewFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.requireActivity().finish()
            else -> {
                fragment.goBackInWebView()
                fragment.updateBackButtonState()
            }
        }
    }
}
