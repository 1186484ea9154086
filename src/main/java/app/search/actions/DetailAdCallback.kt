/*
 * The song detail's rewarded-ad callback (moved here out of the merged ObserverCallback, where it
 * was the default mode): closing the ad, or failing to show it, clears the screen's ad and asks for
 * another. A close after the reward (refreshing) posts unset, which sings; a close without it, or a
 * failed show, posts finished (the ad-cancel dialog).
 */
package app.search.actions

import app.ads.AdDisplayCallback
import app.ads.error.AdShowError
import app.model.ProgressState
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment

class DetailAdCallback(private val fragment: SearchMusicDetailFragment) : AdDisplayCallback() {
    override fun onAdDismissed() {
        fragment.interstitialAd = null
        fragment.loadInterstitialAd()
        val loading = fragment.viewModel.loadingStatus
        loading.setValue(if (loading.value == ProgressState.refreshing) ProgressState.unset else ProgressState.finished)
    }

    override fun onAdShowFailed(error: AdShowError) {
        fragment.interstitialAd = null
        fragment.viewModel.loadingStatus.setValue(ProgressState.finished)
        fragment.loadInterstitialAd()
    }
}
