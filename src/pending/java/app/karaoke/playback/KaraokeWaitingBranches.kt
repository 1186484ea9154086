/*
 * Branches of KaraokeFragmentObserver moved out of it; they wait here, parked. Branch 4 shows the
 * pitch-hit badge with its count (jp.co.obvovan.rex.components.DispatchRunnable 8: its
 * bindings.PitchHitBinding is app.ranking.RankingInfo's shape, a root with an image and a text,
 * but the karaoke layout has no badge, and the fragment no pitchHitJob or adjustTextPosition).
 * Branch 8's paused and loading states open the next song's ad and free-limit dialogs with
 * DialogActionLambda's choices, parked with the karaoke screen's ad state (AdState,
 * pendingResume, getInterstitialAd, proceedWithoutAd, finishAd).
 */
package app.karaoke.playback

import app.model.NavEvent
import app.model.ProgressState
import app.util.AppHelper
import jp.co.obvovan.rex.components.DispatchRunnable
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity

class KaraokeWaitingBranches(
    private val fragment: KaraokeFragment,
    private val switchId: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (switchId) {
            4 -> {
                val p1 = p1 as PitchHitInfoWithCount?
                val fragment = fragment
                // Pitch hits reach the UI only while the karaoke info has scoring enabled and the
                // value is not null.
                if (fragment.karaokeInfo.scoring && p1 != null) {
                    fragment.requireActivity().runOnUiThread(
                        DispatchRunnable(fragment, 8, p1)
                    )
                }
            }
        }
    }

    fun onNextSongState(p1: NavEvent?) {
                if (p1 == ProgressState.paused) {
                    // For paused, retrying, loading, finished and idle, the activity mode is set
                    // only when the activity is attached, and then a dialog is shown. The three
                    // choices here map to DialogActionLambda variants 0 to 2.
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    val requireActivity = fragment.requireActivity()
                    AppHelper.showThreeChoiceDialog(
                        requireActivity,
                        DialogActionLambda(fragment, 0),
                        DialogActionLambda(fragment, 1),
                        DialogActionLambda(fragment, 2)
                    )
                } else if (p1 == ProgressState.loading) {
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    val requireActivity = fragment.requireActivity()
                    // Loading offers two choices, handled by DialogActionLambda variants 3 and 4.
                    AppHelper.showTwoChoiceDialog(
                        requireActivity,
                        DialogActionLambda(fragment, 3),
                        DialogActionLambda(fragment, 4)
                    )
                }
    }
}
