/*
 * Branches 0 and 1 of the merged app.karaoke.playback.DispatchRunnable, moved into a class of its
 * own (DispatchRunnable calls it there): the score result's plan sections. Kind 0 (ScoreResultCallback
 * 1, the plan check's shareState) relabels the four plan-section buttons; kind 1 (ScoreResultCallback
 * 9, the voice range post's lyricsState) hides the notice section's retry and loads the user's voice
 * range, or shows the retry again.
 */
package app.karaoke.playback

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.viewModelScope
import app.logging.AppLogging
import app.playback.VoiceRangeLauncher
import com.google.android.gms.internal.ads.ly
import com.google.android.gms.internal.ads.q7_2
import com.google.android.gms.internal.ads.vi_2
import com.google.android.gms.internal.ads.z50
import jp.co.renbezo.karaokeplus.R
import json.JsonReaderOptions
import kotlinx.coroutines.launch

class ScorePlanSectionTask(private val kind: Int, private val args1: ScoreResultFragment, private val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val targetThis1 = args1
                AppLogging.logger.log()
                // One text is chosen and given to all four plan buttons, so flag true puts the
                // trial label on each and false the check label.
                val text = targetThis1.resources.getText(if (flag) R.string.score_result_plan_button_trial else R.string.score_result_plan_button_check)
                (((targetThis1.binding.firstPlanSection as ly).l as JsonReaderOptions).button as AppCompatButton).text = text
                (((targetThis1.binding.secondPlanSection as z50).d as JsonReaderOptions).button as AppCompatButton).text = text
                (((targetThis1.binding.thirdPlanSection as q7_2).l as JsonReaderOptions).button as AppCompatButton).text = text
                (((targetThis1.binding.noticePlanSection as vi_2).r as JsonReaderOptions).button as AppCompatButton).text = text
            }
            else -> {
                val targetThis = args1
                AppLogging.logger.log()
                // When flag is set, the notice section is hidden and a fetch is started; otherwise
                // it is shown again and nothing is fetched.
                if (flag) {
                    ((targetThis.binding.noticePlanSection as vi_2).e as LinearLayoutCompat).visibility = View.GONE
                    val viewModel = targetThis.scoreViewModel
                    val wrapper = viewModel._karaokeRepositoryWrapper
                    // The user's voice range, with this song's posted, goes to pitchState
                    // (ScoreResultCallback 10).
                    viewModel.viewModelScope.launch { VoiceRangeLauncher(StateHolder(viewModel), wrapper).launch(this) }
                } else {
                    ((targetThis.binding.noticePlanSection as vi_2).e as LinearLayoutCompat).visibility = View.VISIBLE
                }
            }
        }
    }
}
