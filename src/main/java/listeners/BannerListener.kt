/*
 * Click listener of the search home banner carousel: a tapped banner opens its link in the
 * browser; a banner without a link does nothing.
 */
package listeners

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.karaoke.model.BannerInfo

class BannerListener(private val fragment: Fragment) {
    fun onBannerClick(bannerInfo: BannerInfo) {
        val linkUrl = bannerInfo.linkUrl ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
    }
}
