/*
 * Branches of ScoreResultCallback moved out of it; they wait here, parked. The Boolean kinds 1 and
 * 9 relabel and show the result's four plan sections and its notice section (the merged
 * app.karaoke.playback.DispatchRunnable 0/1, which reads ScoreResultViewModel's repository
 * wrapper), kinds 2 and 4 show the weekly ranking (jp.co.obvovan.rex.components.DispatchRunnable
 * 12/13, under the name ComponentDispatchRunnable), kind 3 counts the score up
 * (ScoreValueRunnable, written nowhere), kinds 8, 10 and the rest show the key range, the voice
 * range and the grade (app.tasks.DispatchRunnable 14/15/16): none of these sections is in the
 * result's layout. Kind 0's paused and loading states open the next song's ad and free-limit
 * dialogs with AdFlowAction's choices, written nowhere (the result screen loads no ad).
 */
package app.karaoke.playback

import android.os.Handler
import android.os.Looper
import app.model.NavEvent
import app.model.ProgressState
import app.model.ScoreGrade
import app.tasks.TaskDispatchRunnable
import app.util.AppHelper
import app.karaoke.model.GetScoreRankingResponse
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
import app.logging.AppLogging

class ScoreResultWaitingBranches(
    @JvmField val fragment: ScoreResultFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    fun onFlag(flag: Boolean?) {
        when (kind) {
            1 -> {
                if (!fragment.isAdded) return
                val value = flag ?: return
                // Kind 1 passes 0 as the first DispatchRunnable argument, and the else branch used
                // by kind 9 passes 1. That first argument is the only difference between the two
                // kinds.
                fragment.activity?.runOnUiThread(
                    DispatchRunnable(0, flag, fragment, value)
                )
            }
            else -> {
                // Catches kind 9 and any other kind routed here.
                if (!fragment.isAdded) return
                val value = flag ?: return
                fragment.activity?.runOnUiThread(
                    DispatchRunnable(1, flag, fragment, value)
                )
            }
        }
    }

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

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 1 casts p1 to a nullable Boolean and sends it to onFlag.
            1 -> onFlag(p1 as Boolean?)
            // Kind 2 forwards the non-null ranking result to the UI thread as
            // ComponentDispatchRunnable code 12.
            2 -> {
                val result = p1 as GetScoreRankingJoin?
                if (!fragment.isAdded) return
                if (result == null) return
                fragment.activity?.runOnUiThread(
                    jp.co.obvovan.rex.components.ComponentDispatchRunnable(result, 12, fragment)
                )
            }
            // Kind 3 forwards a non-null Float score to a ScoreValueRunnable on the UI thread.
            3 -> {
                val result = p1 as Float?
                if (!fragment.isAdded) return
                if (result == null) return

                AppLogging.logger.log()
                fragment.activity?.runOnUiThread(
                    jp.co.obvovan.rex.audio.ScoreValueRunnable(
                        result.toFloat(),
                        fragment
                    )
                )
            }
            // Kind 4 handles a ranking response. It saves the score for the current song on the
            // calling thread before posting ComponentDispatchRunnable code 13.
            4 -> {
                val result = p1 as GetScoreRankingResponse?
                if (!fragment.isAdded) return
                if (result == null) return

                result.toString()
                AppLogging.logger.log()
                // karaokeInfo!! throws here if karaokeInfo is null.
                fragment.viewModel2.saveScore(fragment.karaokeInfo!!.selSongNo)
                fragment.activity?.runOnUiThread(
                    jp.co.obvovan.rex.components.ComponentDispatchRunnable(result, 13, fragment)
                )
            }
            // Kind 8 forwards a non-null key-range response to the UI thread as
            // TaskDispatchRunnable code 14, passing the payload twice.
            8 -> {
                val p0 = p1 as SongKeyRangeResponse?
                if (!fragment.isAdded) return
                if (p0 == null) return
                fragment.activity?.runOnUiThread(
                    TaskDispatchRunnable(p0, p0, fragment, 14)
                )
            }
            // Kind 9 casts p1 to a nullable Boolean and sends it to onFlag, where the else branch
            // handles it.
            9 -> onFlag(p1 as Boolean?)
            // Kind 10 forwards a non-null voice-range response as TaskDispatchRunnable code 15,
            // passing the payload twice.
            10 -> {
                val p0 = p1 as VoiceRangeResponse?
                if (!fragment.isAdded) return
                if (p0 == null) return
                fragment.activity?.runOnUiThread(
                    TaskDispatchRunnable(p0, p0, fragment, 15)
                )
            }
            else -> {
                // Delays the grade by 1000 ms on the main looper with a new Handler, as code 16.
                // isAdded is checked when the runnable is posted, not when it runs a second later.
                val grade = p1 as ScoreGrade?
                if (!fragment.isAdded) return
                if (grade == null) return
                Handler(Looper.getMainLooper()).postDelayed(
                    TaskDispatchRunnable(fragment, grade, grade, 16),
                    1000L,
                )
            }
        }
    }
}
