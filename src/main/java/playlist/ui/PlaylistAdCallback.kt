/*
 * The playlist song screen's rewarded-ad callback (moved here out of the merged ObserverCallback,
 * where it was mode 2): closing the ad, or failing to show it, clears the screen's ad and asks for
 * another; a close hands the watched reward to the view model (onAdDismissed), a failure posts
 * finished (the ad-cancel dialog).
 */
package playlist.ui

import app.ads.AdDisplayCallback
import app.ads.error.AdShowError
import app.model.ProgressState
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment

class PlaylistAdCallback(private val fragment: PlaylistSongFragment) : AdDisplayCallback() {
    override fun onAdDismissed() {
        fragment.interstitialAd = null
        fragment.loadInterstitialAd()
        fragment.songViewModel.onAdDismissed()
    }

    override fun onAdShowFailed(error: AdShowError) {
        fragment.interstitialAd = null
        fragment.songViewModel.progressState.setValue(ProgressState.finished)
        fragment.loadInterstitialAd()
    }
}
