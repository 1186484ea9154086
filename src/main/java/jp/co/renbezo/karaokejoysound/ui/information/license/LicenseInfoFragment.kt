/*
 * Builds the license information screen by inflating its layout and looking up the OSS link, the
 * web view and the title header by ID. Once all three are found, it sets the header title,
 * attaches click handlers to the close button and the OSS link, and loads the license URL resource
 * into the web view. If any of the views is absent, the screen is not built and an exception names
 * the first missing ID.
 */
package jp.co.renbezo.karaokejoysound.ui.information.license

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import clicks.FragmentClickListener
import app.ranking.RankingInfo
import jp.co.renbezo.karaokeplus.databinding.FragmentLicenseInfoBinding
import jp.co.renbezo.karaokeplus.R
import app.lockstate.StartupBaseFragment
import androidx.viewbinding.ViewBindings
class LicenseInfoFragment : StartupBaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_license_info, container, false)
        // ID of the child view being looked up; reported when it is missing
        var id = R.id.license_info_oss_link
        // Each lookup runs only after the one before it succeeded, and id is moved forward just
        // before the next lookup, so a null result leaves id naming that view; for example, a
        // found OSS link with a missing web view leaves id at license_info_web_view.
        val ossLink: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.license_info_oss_link)
        if (ossLink != null) {
            id = R.id.license_info_web_view
            val webView: WebView? = ViewBindings.findChildViewById(view, R.id.license_info_web_view)
            if (webView != null) {
                id = R.id.view_title_header
                val headerView: View? = ViewBindings.findChildViewById(view, R.id.view_title_header)
                if (headerView != null) {
                    val titleHeader = RankingInfo.bind(headerView)
                    val binding = FragmentLicenseInfoBinding.bind(view)

                    titleHeader.title.setText(R.string.license_info_title)
                    // The close button and the OSS link share one listener class, told apart only
                    // by the integer code passed: 0 here and 1 below.
                    titleHeader.close.setOnClickListener(FragmentClickListener(this, DEFAULT_CODE))

                    binding.licenseInfoOssLink.setOnClickListener(
                        FragmentClickListener(
                            this,
                            1
                        )
                    )
                    binding.licenseInfoWebView.loadUrl(resources.getString(R.string.url_license))

                    return binding.root
                }
            }
        }
        // Reached only when a lookup returned null; id holds that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
