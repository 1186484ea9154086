/*
 * The app information screen, opened from the main screen's side menu (MypageMenuItem.APP_INFORMATION):
 * a title header with a back button, the terms of service (in the web view, through
 * ActionAppInfoToWebView) and the licences (LicenseInfoFragment).
 */
package jp.co.renbezo.karaokejoysound.ui.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.lockstate.LockedFragment
import app.nav.ActionAppInfoToWebView
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding

class AppInfoFragment : LockedFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_app_info, container, false)
        val header = ViewTitleHeaderBinding.bind(view.findViewById(R.id.view_title_header))
        header.titleHeaderTitle.setText(R.string.side_menu_app_information)
        header.titleHeaderBack.setOnClickListener { findNavController().popBackStack() }
        view.findViewById<View>(R.id.app_info_terms_of_service).setOnClickListener {
            findNavController().navigate(
                ActionAppInfoToWebView(
                    getString(R.string.terms_of_service_title),
                    getString(R.string.url_terms_of_service),
                    AnalyticsHelper.ScreenType.webView
                )
            )
        }
        view.findViewById<View>(R.id.app_info_license).setOnClickListener {
            findNavController().navigate(R.id.license_info)
        }
        return view
    }
}
