/*
 * Click listener of the search home banner carousel: a tapped banner opens its link in the
 * browser; a banner without a link does nothing.
 */
package listeners

import androidx.fragment.app.Fragment
import app.heartbeat.IntentLauncher
import app.karaoke.model.BannerInfo

class BannerListener(private val fragment: Fragment) {
    fun onBannerClick(bannerInfo: BannerInfo) {
        val linkUrl = bannerInfo.linkUrl ?: return
        IntentLauncher.openUrl(fragment.requireContext(), linkUrl)
    }
}
