/*
 * The score result's choices in the next song's ad and free-limit dialogs (ScoreResultCallback 0),
 * written from its callers as the counterpart of the karaoke screen's DialogActionLambda: 0 opens
 * the plan screen from the ad dialog, 1 shows the rewarded ad the result keeps loaded (its reward
 * and close reach the view model through FragmentCallbacks 1 and ObserverCallback 1), or with none
 * the ad-not-loaded notice while another is asked for; 2 and 3 close the dialog, and 4, the
 * free-limit dialog's plan choice, also opens the plan screen from it (DialogTask 1).
 */
package app.karaoke.playback

import android.os.Handler
import android.os.Looper
import app.model.ProgressState
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition

class AdFlowAction(val fragment: ScoreResultFragment, val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> fragment.startPlanModal(PurchaseTransition.AD_CONFIRM_DIALOG)
            1 -> {
                val interstitialAd = fragment.interstitialAd
                if (interstitialAd != null) {
                    interstitialAd.c.a = ObserverCallback(fragment, 1)
                    interstitialAd.b(fragment.requireActivity(), FragmentCallbacks(fragment, 1))
                } else {
                    fragment.scoreViewModel.state.value = ProgressState.idle
                    fragment.loadInterstitialAd()
                }
            }
            2, 3 -> fragment.scoreViewModel.finishAd()
            else -> {
                fragment.scoreViewModel.finishAd()
                Handler(Looper.getMainLooper()).post(DialogTask(fragment, 1))
            }
        }
    }
}
