/*
 * Clicks on the licence screen, chosen by code: 0 (the header's close button) goes back, 1 (the
 * OSS link) opens the open-source licences page in the web view.
 */
package clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.nav.ActionAppInfoToWebView
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

class FragmentClickListener(private val fragment: Fragment, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> fragment.findNavController().popBackStack()
            else -> fragment.findNavController().navigate(
                R.id.action_main_to_web_view,
                ActionAppInfoToWebView(
                    fragment.getString(R.string.license_info_oss_title),
                    fragment.getString(R.string.url_oss_license),
                    AnalyticsHelper.ScreenType.webView
                ).arguments
            )
        }
    }
}
