/*
 * Branch 5 of ScoreResultClickListener, moved out of it (it waits here): the replay on the result
 * screen itself, logged with the score, then ScoreResultActivity's lyrics view stopped and its
 * status and UI updated for the replay on the UI thread. The result activity hosts no lyrics view
 * and no replay state in the build: stopLyricsView and setStatusAndUpdateUI are written nowhere,
 * and no first-commit line says what they show. The result's Sing again is code 0.
 */
package app.karaoke.playback

import android.view.View
import app.logging.AppLogging
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
import app.logger.Log2 as Logger

class ScoreResultReplayListener(@JvmField val fragment: ScoreResultFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
            // Replay branch. Song and artist are sent only when karaokeInfo is non-null. Both maps
            // otherwise carry the same score fields, the scoring mode name and the medal name
            // derived from the overall score.
                if (fragment.karaokeInfo != null) {
                    val tracker = f3_2.w(fragment.requireActivity())
                    tracker?.logScreenView(
                        screen = AnalyticsEvents.tapScoringReplay,
                        params = mapOf(
                            "song" to fragment.karaokeInfo!!.songName,
                            "artist" to fragment.karaokeInfo!!.artistName,
                            "overall_score" to fragment.scoreResult.scoreDetail.karaokeScore,
                            "pitch_score" to fragment.scoreResult.scoreDetail.anaPitchScore,
                            "stability_score" to fragment.scoreResult.scoreDetail.anaStabilityScore,
                            "intonation_score" to fragment.scoreResult.scoreDetail.anaIntonationScore,
                            "longtone_score" to fragment.scoreResult.scoreDetail.anaLongtoneScore,
                            "technique_score" to fragment.scoreResult.scoreDetail.anaTechCount,
                            "scoreing_mode" to fragment.scoringModeName,
                            "kobushi" to fragment.scoreResult.scoreDetail.kobCount,
                            "syakuri" to fragment.scoreResult.scoreDetail.shakuCount,
                            "vibrato" to fragment.scoreResult.scoreDetail.vibratoCount,
                            "medal" to ScoreResultFragment.getMedalName(fragment.scoreResult.scoreDetail.karaokeScore),
                        )
                    )
                } else {
                    val tracker = f3_2.w(fragment.requireActivity())
                    tracker?.logScreenView(
                        screen = AnalyticsEvents.tapScoringReplay,
                        params = mapOf(
                            "overall_score" to fragment.scoreResult.scoreDetail.karaokeScore,
                            "pitch_score" to fragment.scoreResult.scoreDetail.anaPitchScore,
                            "stability_score" to fragment.scoreResult.scoreDetail.anaStabilityScore,
                            "intonation_score" to fragment.scoreResult.scoreDetail.anaIntonationScore,
                            "longtone_score" to fragment.scoreResult.scoreDetail.anaLongtoneScore,
                            "technique_score" to fragment.scoreResult.scoreDetail.anaTechCount,
                            "scoreing_mode" to fragment.scoringModeName,
                            "kobushi" to fragment.scoreResult.scoreDetail.kobCount,
                            "syakuri" to fragment.scoreResult.scoreDetail.shakuCount,
                            "vibrato" to fragment.scoreResult.scoreDetail.vibratoCount,
                            "medal" to ScoreResultFragment.getMedalName(fragment.scoreResult.scoreDetail.karaokeScore),
                        )
                    )
                }
                AppLogging.logger.debug()
                // リプレイ再生
                (fragment.activity as ScoreResultActivity?)?.let {
                    Logger.trace()
                    // The lyrics view is stopped before the status and UI are updated, and both
                    // steps run on the UI thread. If the fragment is detached, activity is null
                    // and nothing happens. A host of any other type would make the cast throw.
                    it.runOnUiThread {
                        it.stopLyricsView(true)
                        it.setStatusAndUpdateUI(true)
                    }
                }
    }
}
