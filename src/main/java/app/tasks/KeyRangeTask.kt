/*
 * Branches 14 and 15 of the merged app.tasks.DispatchRunnable, moved into a class of its own
 * (DispatchRunnable calls it there): the score result's key range section. Kind 14 takes the song's
 * key range (ScoreResultCallback 8, resultState: SongFetchCoroutine), kind 15 the user's voice range
 * (ScoreResultCallback 10, pitchState: VoiceRangeLoader). Whichever of them finds the other's state
 * already filled posts RecommendedKeyTask to draw the recommended key.
 */
package app.tasks

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.karaoke.model.SongSetKeys
import app.karaoke.playback.ScoreResultFragment
import app.karaoke.playback.SongKeyRangeResponse
import app.karaoke.playback.VoiceRangeResponse
import app.logger.Log2
import com.google.android.gms.internal.ads.vi_2
import java.util.Objects
import jp.co.renbezo.karaokejoysound.entity.VoiceRange
import jp.co.renbezo.karaokeplus.R
import piano.KeyDisplayMode

class KeyRangeTask(val receiver: Any?, val argument: Any?, val context: ScoreResultFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                // Kind 14 handles the song key range response; the earlier value in receiver is
                // only passed to Objects.toString.
                val onSegmentFileLoadEvent: SongKeyRangeResponse? = receiver as SongKeyRangeResponse?
                val optionJSON: SongKeyRangeResponse = argument as SongKeyRangeResponse
                val optionURL: ScoreResultFragment = context
                Objects.toString(onSegmentFileLoadEvent)
                Log2.debug(*arrayOfNulls<Any>(0))
                val progressBar: View
                // An error response shows layout f and nothing else; the success path hides f
                // first.
                if (optionJSON.isError) {
                    progressBar = (optionURL.binding.keyRange as vi_2).f as LinearLayoutCompat
                } else {
                    ((optionURL.binding.keyRange as vi_2).f as LinearLayoutCompat).setVisibility(View.GONE)
                    val songKeyRange = optionJSON.songKeyRange
                    // The song's sound range is drawn even when its keys are null.
                    optionURL.pianoImage.drawKeyRange(
                        (optionURL.binding.keyRange as vi_2).t as AppCompatImageView,
                        KeyDisplayMode.SOUND_RANGE,
                        songKeyRange,
                        true
                    )
                    // With both keys present, text s shows the setting key of the current karaoke
                    // info; a null info passes a null id to findSongSetKey.
                    if (songKeyRange.lowKey != null && songKeyRange.highKey != null) {
                        ((optionURL.binding.keyRange as vi_2).s as AppCompatTextView).setVisibility(View.VISIBLE)
                        val textview: TextView = (optionURL.binding.keyRange as vi_2).s as AppCompatTextView
                        val resources: Resources = optionURL.requireActivity().getResources()
                        val id: Int? = optionURL.karaokeInfo?.key
                        textview.setText(resources.getString(R.string.score_result_setting_key, SongSetKeys.findSongSetKey(id).keyName))
                        // The recommended key needs both responses, so it is posted only if the
                        // voice range state is already filled and counts at least 3 songs; kind
                        // 15 makes the same check from the other side.
                        val viewmodel: VoiceRangeResponse? = optionURL.scoreViewModel.pitchState.value as VoiceRangeResponse?
                        if (viewmodel != null) {
                            val voiceRange: VoiceRange? = viewmodel.voiceRange
                            if (voiceRange != null) {
                                val numberOfSongs = voiceRange.numberOfSongs
                                if (numberOfSongs != null && numberOfSongs.toInt() >= 3) {
                                    val pitchState = optionURL.scoreViewModel.pitchState.value as VoiceRangeResponse?
                                    optionURL.requireActivity()
                                        .runOnUiThread(RecommendedKeyTask(songKeyRange, pitchState!!.voiceRange, optionURL))
                                }
                                // Every path with both keys present returns, so view i below is
                                // shown only when a key is missing.
                                return
                            }
                        }
                        return
                    }
                    progressBar = (optionURL.binding.keyRange as vi_2).i as AppCompatTextView
                }
                // Shows whichever view was picked: f on error, or i when the song range lacks a
                // key.
                progressBar.setVisibility(View.VISIBLE)
            }
            else -> {
                // Kind 15 mirrors kind 14 for the voice range response.
                val onSegmentFileLoadEvent: VoiceRangeResponse? = receiver as VoiceRangeResponse?
                val optionR: VoiceRangeResponse = argument as VoiceRangeResponse
                val optionURL: ScoreResultFragment = context
                Objects.toString(onSegmentFileLoadEvent)
                Log2.debug(*arrayOfNulls<Any>(0))
                val vocalRangePlusPianoView: View
                // An error response shows layout g; the success path hides it.
                if (optionR.isError) {
                    vocalRangePlusPianoView = (optionURL.binding.keyRange as vi_2).g as LinearLayoutCompat
                } else {
                    ((optionURL.binding.keyRange as vi_2).g as LinearLayoutCompat).setVisibility(View.GONE)
                    val maxVoiceRange = optionR.voiceRange
                    // A null song count ends the branch with no view shown.
                    val numberOfSongs = maxVoiceRange.numberOfSongs ?: return
                    // With 3 or more songs, the recommended key is posted only when the song key
                    // range state already holds a range, and then the branch returns; with fewer,
                    // for example 2, view h is shown instead.
                    if (numberOfSongs.toInt() >= 3) {
                        val resultState = optionURL.scoreViewModel.resultState.value as SongKeyRangeResponse?
                        if (resultState?.songKeyRange != null) {
                            val songKeyRangeResponse = optionURL.scoreViewModel.resultState.value as SongKeyRangeResponse?
                            optionURL.requireActivity()
                                .runOnUiThread(RecommendedKeyTask(songKeyRangeResponse!!.songKeyRange, maxVoiceRange, optionURL))
                        }
                        return
                    }
                    vocalRangePlusPianoView = (optionURL.binding.keyRange as vi_2).h as AppCompatTextView
                }
                vocalRangePlusPianoView.setVisibility(View.VISIBLE)
            }
        }
    }
}
