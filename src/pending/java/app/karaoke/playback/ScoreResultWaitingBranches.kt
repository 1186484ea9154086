/*
 * Branches of ScoreResultCallback moved out of it; they wait here, parked: kind 0's paused and
 * loading states open the next song's ad and free-limit dialogs with AdFlowAction's choices,
 * written nowhere (the result screen loads no ad).
 */
package app.karaoke.playback

import app.model.NavEvent
import app.model.ProgressState
import app.util.AppHelper
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity

class ScoreResultWaitingBranches(
    @JvmField val fragment: ScoreResultFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    fun onNextSongState(state: NavEvent) {
        when (state) {
                    // Shows a three-choice dialog whose three actions are AdFlowAction instances
                    // with indices 0, 1 and 2.
                    ProgressState.paused -> {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)
                        val fragmentActivity = fragment.requireActivity()
                        val dialogCallback =
                            AdFlowAction(fragment, 0)
                        val dialogCallback2 =
                            AdFlowAction(fragment, 1)
                        val dialogCallback3 =
                            AdFlowAction(fragment, 2)
                        AppHelper.showThreeChoiceDialog(
                            fragmentActivity,
                            dialogCallback,
                            dialogCallback2,
                            dialogCallback3,
                        )
                    }
                    // Shows a two-choice dialog whose two actions are AdFlowAction instances with
                    // indices 3 and 4.
                    ProgressState.loading -> {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)
                        val fragmentActivity = fragment.requireActivity()
                        val dialogCallback =
                            AdFlowAction(fragment, 3)
                        val dialogCallback2 =
                            AdFlowAction(fragment, 4)
                        AppHelper.showTwoChoiceDialog(
                            fragmentActivity,
                            dialogCallback,
                            dialogCallback2,
                        )
                    }
            else -> {}
        }
    }

    override fun invoke(p1: Any?) = onNextSongState(p1 as NavEvent)
}
