/*
 * Runs one dialog action on a PlayerFragment (KaraokeFragment), chosen by actionId: the karaoke
 * screen's choices in the next song's ad and free-limit dialogs (KaraokeFragmentObserver 8). 0
 * opens the plan purchase screen and 1 shows the interstitial ad if one is loaded. Every other id
 * finishes the ad, and ids other than 2 and 3 also post KaraokeActionRunnable 6 to the main thread.
 */
package app.karaoke.playback

import android.content.Intent
import android.os.Handler
import android.os.Looper

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import kotlin.jvm.internal.Lambda

import app.model.AdState
import app.purchase.plan.PlanModalActivityArgs

class DialogActionLambda(val fragment: KaraokeFragment, val actionId: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> {
                fragment.planModalLaunched = true
                // The fragment's scoring value and the ad-confirm-dialog transition are passed to
                // the plan screen as extras.
                val intent = Intent(JoysoundPlusApp.instance!!, PlanModalActivity::class.java).apply {
                    putExtra(
                        "scoring",
                        fragment.karaokeInfo.scoring
                    )
                    val transition = AnalyticsHelper.PurchaseTransition.AD_CONFIRM_DIALOG
                    putExtras(PlanModalActivityArgs(transition, null).toBundle())
                }
                fragment.startActivity(intent)
            }

            1 -> {
                val interstitialAd = fragment.interstitialAd
                // With no loaded ad, adState becomes NOT_LOADED and the fragment proceeds without
                // one.
                if (interstitialAd != null) {
                    interstitialAd.c.a = ObserverCallback(fragment, 0)
                    interstitialAd.b(fragment.requireActivity(), FragmentCallbacks(fragment, 0))
                } else {
                    fragment.viewModel3.adState.value = AdState.NOT_LOADED
                    fragment.proceedWithoutAd()
                }
            }

            2 -> {
                fragment.viewModel3.finishAd()
            }

            3 -> {
                fragment.viewModel3.finishAd()
            }

            else -> {
                fragment.viewModel3.finishAd()
                // Posted rather than called directly, so the runnable runs on the main looper
                // after this invoke returns.
                Handler(Looper.getMainLooper()).post(KaraokeActionRunnable(fragment, 6))
            }
        }
    }
}
