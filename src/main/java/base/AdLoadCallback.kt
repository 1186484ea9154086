/*
 * The load callback of the rewarded interstitial ad a screen holds: a loaded ad is kept in the
 * screen's interstitialAd and a failed load (the ad server had no ad) leaves it empty, so the
 * screen's next show goes on without an ad. kind picks the screen: 0 a StartupAdFragment's own
 * load; 1 the song detail's (SearchMusicDetailFragment.loadInterstitialAd).
 */
package base

import androidx.fragment.app.Fragment
import app.ads.error.AdShowError
import app.lockstate.StartupAdFragment
import com.google.android.gms.internal.ads.bs
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment

class AdLoadCallback(private val fragment: Fragment, private val kind: Int) : bs.LoadCallback() {
    override fun onAdLoaded(ad: bs) {
        keep(ad)
    }

    override fun onAdFailedToLoad(error: AdShowError) {
        keep(null)
    }

    private fun keep(ad: bs?) {
        when (kind) {
            0 -> (fragment as StartupAdFragment).interstitialAd = ad
            1 -> (fragment as SearchMusicDetailFragment).interstitialAd = ad
        }
    }
}
