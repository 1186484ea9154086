/*
 * Maps an action code to a UI response on the detail fragment and is invoked as a no-argument
 * function. Code 0 navigates to the ad-confirm dialog, and 1 shows a loaded interstitial ad or
 * starts loading one. Codes 2 and 3 post a cancelled status. Any other code also posts cancelled
 * and then queues SongSetMessageTask with 7 on the main thread.
 */
package app.search.actions

import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.karaoke.playback.ObserverCallback
import app.model.ProgressState
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition

class DetailFragmentCallback(
    private val fragment: SearchMusicDetailFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() = handleAction()

    fun handleAction() {
        val cancelledState = ProgressState.cancelled
        when (action) {
            0 -> NavHostFragment.findNavController(fragment).navigate(
                PurchaseTransitions.createTransition(PurchaseTransition.AD_CONFIRM_DIALOG)
            )
            1 -> {
                // Show the loaded ad, or mark the state idle and start loading one
                val ad = fragment.interstitialAd
                if (ad != null) {
                    ad.c.a = ObserverCallback(fragment, 3)
                    ad.b(fragment.requireActivity(), SearchMusicDetailResultListener(fragment))
                } else {
                    // With no ad loaded, the status becomes idle and a load is requested, but
                    // nothing is shown during this call.
                    fragment.viewModel.loadingStatus.postValue(ProgressState.idle)
                    fragment.loadInterstitialAd()
                }
            }
            2 -> {
                fragment.viewModel.loadingStatus.postValue(cancelledState)
            }
            3 -> {
                fragment.viewModel.loadingStatus.postValue(cancelledState)
            }
            else -> {
                fragment.viewModel.loadingStatus.postValue(cancelledState)
                // Posting to the main looper runs the task after the current main-thread work, not
                // right away.
                Handler(Looper.getMainLooper()).post(SongSetMessageTask(fragment, 7))
            }
        }
    }
}
