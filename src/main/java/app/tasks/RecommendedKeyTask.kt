/*
 * Branch 12 of the merged app.tasks.DispatchRunnable, moved into a class of its own
 * (DispatchRunnable calls it there): on the score result, with both the song's key range and the
 * user's voice range (three songs or more) in, the voice range is drawn on the key range's piano c
 * and the key that fits it shown (q), with its octave shift (o). On Free or Lite, unless sung in
 * bonus time, both texts are blurred (ScoreResultFragment.setTextGlow).
 */
package app.tasks

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.heartbeat.BestKey
import app.karaoke.model.SongKeyRange
import app.karaoke.model.SongSetKeys
import app.karaoke.playback.ScoreResultFragment
import app.model.PlanType
import com.google.android.gms.internal.ads.vi_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.VoiceRange
import jp.co.renbezo.karaokeplus.R
import kotlin.math.abs
import piano.KeyDisplayMode

class RecommendedKeyTask(private val receiver: SongKeyRange, private val argument: VoiceRange, private val context: ScoreResultFragment) : Runnable {
    override fun run() {
                // Shows the key recommended for the user's voice range on this song.
                val voiceRange: SongKeyRange = receiver
                val karaokeTitle: VoiceRange = argument
                val activity = context
                // All four bounds have to be non-null; if any is missing nothing is drawn and the
                // views keep their current state.
                if (voiceRange.lowKey != null && voiceRange.highKey != null && karaokeTitle.minVoiceRange != null && karaokeTitle.maxVoiceRange != null) {
                    val offset =
                        BestKey.computePitchOffset(
                            voiceRange.lowKey!!,
                            voiceRange.highKey!!,
                            karaokeTitle.minVoiceRange!!,
                            karaokeTitle.maxVoiceRange!!
                        )
                    // computePitchOffset may return null, in which case no view changes.
                    if (offset != null) {
                        // The range drawn here is the user's min and max voice range, not the
                        // song's keys.
                        activity.pianoImage.drawKeyRange(
                            (activity.binding.keyRange as vi_2).c as AppCompatImageView,
                            KeyDisplayMode.VOCAL_RANGE,
                            SongKeyRange(karaokeTitle.minVoiceRange, karaokeTitle.maxVoiceRange, null),
                            true
                        )
                        // The octave note shows only for a non-zero shift, using its absolute
                        // value; for example, a shift of -1 shows the octave-down text with 1,
                        // while at zero the view's visibility is left as it was.
                        if (offset.shift > 0) {
                            ((activity.binding.keyRange as vi_2).o as AppCompatTextView).setVisibility(View.VISIBLE)
                            ((activity.binding.keyRange as vi_2).o as AppCompatTextView).text =
                                (activity.getResources().getString(R.string.score_result_my_key_octave_up, abs(offset.shift)))
                        } else if (offset.shift < 0) {
                            ((activity.binding.keyRange as vi_2).o as AppCompatTextView).setVisibility(View.VISIBLE)
                            ((activity.binding.keyRange as vi_2).o as AppCompatTextView).text =
                                (activity.getResources().getString(R.string.score_result_my_key_octave_down, abs(offset.shift)))
                        }
                        ((activity.binding.keyRange as vi_2).q as AppCompatTextView).text =
                            (SongSetKeys.findSongSetKey(offset.key).keyName)
                        val planType: PlanType = (activity.requireActivity().application as JoysoundPlusApp).billingRepository.getCurrentPlan()
                        // For a result not sung in bonus time on a FREE or LITE plan, setTextGlow is
                        // called on both the octave and key text views, first with false and then
                        // with true.
                        if (!activity.scoreResult.isBonusTime && (planType == PlanType.FREE || planType == PlanType.LITE)) {
                            val textview: TextView = (activity.binding.keyRange as vi_2).o as AppCompatTextView
                            ScoreResultFragment.setTextGlow(textview, false)
                            val textview2: TextView = (activity.binding.keyRange as vi_2).q as AppCompatTextView
                            ScoreResultFragment.setTextGlow(textview2, false)
                            val textview3: TextView = (activity.binding.keyRange as vi_2).o as AppCompatTextView
                            ScoreResultFragment.setTextGlow(textview3, true)
                            val textview4: TextView = (activity.binding.keyRange as vi_2).q as AppCompatTextView
                            ScoreResultFragment.setTextGlow(textview4, true)
                        }
                    }
                }
    }
}
