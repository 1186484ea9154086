/*
 * Routes many kinds of asynchronous results to a ScoreResultFragment, using one callback class
 * whose integer kind chooses the branch. The kinds cover the next song's progress states (0), the
 * plan check and the voice range post (1, 9), the ranking profile and the song's ranking (2, 4), the
 * song's average (3), save-count responses (5), the save's outcome (6), the score post and the
 * medal (7), the key range and the voice range (8, 10) and a new medal's grade (any other kind).
 * invoke casts its argument to the type that the kind expects, and it sends the Boolean kinds
 * through onFlag. Almost every branch first checks fragment.isAdded and a non-null
 * payload, then passes the work to the activity's UI thread with runOnUiThread, so results that
 * arrive after the fragment detaches are dropped. Many branches call postToUi(4) on the
 * ScoreResultActivity before they show a dialog.
 */
package app.karaoke.playback

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.internal.ads.z50
import com.google.android.gms.internal.play_billing.f3_2
import app.model.ErrorState
import app.model.NavEvent
import app.model.PlanType
import app.model.ProgressState
import app.model.ScoreGrade
import app.score.ScoreResultRunnable
import app.tasks.KeyRangeTask
import app.tasks.MedalShowTask
import app.history.PlayHistoryHelper
import app.heartbeat.EventDataFiles
import app.playlist.AdConfirmDialog
import app.playlist.FreeLimitDialogFragment
import app.tasks.PlayHistoryLauncher
import app.util.StorageErrorDialog
import app.karaoke.model.GetCountRecordResponse
import app.karaoke.model.GetScoreRankingResponse
import app.karaoke.model.ServiceError2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.view.MedalAnimView
import jp.co.renbezo.karaokeplus.R
import jp.co.obvovan.rex.audio.ScoreValueRunnable
import app.playback.PlaylistController
import app.playback.AnalyticsEvents
import kotlin.jvm.internal.Lambda
import app.logging.AppLogging
import androidx.lifecycle.lifecycleScope
import ra.AppSettingsRepository
/**
 * Each instance keeps a fixed kind for its whole life and serves exactly one result type. A
 * payload of the wrong type for that kind fails at the cast in invoke with a ClassCastException.
 * Because the class extends Lambda with arity 1 and implements (Any?) -> Unit, it can be passed
 * anywhere a one-argument function is expected.
 */
class ScoreResultCallback(
    @JvmField val fragment: ScoreResultFragment,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Handles the Boolean kinds 1, 6, 7 and 9, which invoke routes here. Kinds 1, 6 and 9 only
     * forward the value to a runnable on the UI thread, while kind 7 does its medal work inline. A
     * null flag or a fragment that is not added ends the call with no effect.
     */
    fun onFlag(flag: Boolean?) {
        when (kind) {
            1 -> {
                if (!fragment.isAdded) return
                val value = flag ?: return
                // Kind 1 passes 0 as the first ScorePlanSectionTask argument, and the else branch
                // used by kind 9 passes 1. That first argument is the only difference between the
                // two kinds.
                fragment.activity?.runOnUiThread(
                    ScorePlanSectionTask(0, fragment, value)
                )
            }
            6 -> {
                if (!fragment.isAdded) return
                val value = flag ?: return
                fragment.activity?.runOnUiThread(ScoreResultRunnable(value, fragment))
            }
            // Unlike the other flag kinds, this branch sets images and the medal renderer directly
            // instead of posting them with runOnUiThread, so it relies on being invoked on the
            // main thread.
            7 -> {
                if (!fragment.isAdded) return
                val value = flag ?: return

                AppLogging.logger.log()

                (fragment.activity as ScoreResultActivity?)?.postToUi(4)

                // A true flag fetches the song detail and draws the medal. A false flag skips all
                // of that and only posts DialogTask(fragment, 5).
                if (value) {
                    fragment.scoreViewModel.fetchSongDetail(fragment.scoreResult.selSongNo)
                    val viewModel = fragment.scoreViewModel
                    val result = fragment.scoreResult
                    val score = result.scoreDetail.karaokeScore
                    // bestScore is null both when no previous best exists and when karaokeInfo
                    // itself is null, and both cases are treated as a first attempt.
                    val bestScore = fragment.karaokeInfo?.bestScore

                    AppLogging.logger.log()
                    // A medal only counts as new when the score beats the previous best and its grade differs
                    var grade = ScoreGrade.fromScore(score)
                    val isNewMedal: Boolean
                    if (grade != ScoreGrade.NONE) {
                        if (bestScore != null) {
                            // Equal scores also land here, because a new score has to be strictly
                            // greater than the best to count.
                            if (!(score > bestScore)) {
                                grade = ScoreGrade.fromScore(bestScore)
                                isNewMedal = false
                            } else if (ScoreGrade.fromScore(bestScore) == grade) {
                                isNewMedal = false
                            } else {
                                // Only the two new-medal paths hand the grade to viewModel.medal.
                                // Every other path leaves it untouched.
                                viewModel.medal.value = grade
                                isNewMedal = true
                            }
                        } else {
                            viewModel.medal.value = grade
                            isNewMedal = true
                        }
                    } else {
                        // The new score reaches no medal tier. If a previous best exists, its tier
                        // is shown instead; otherwise the grade stays NONE and maps to the
                        // no-medal image below.
                        if (bestScore != null) {
                            grade = ScoreGrade.fromScore(bestScore)
                        }
                        isNewMedal = false
                    }

                    // Indices 0 to 3 run from bronze to rainbow, and 4 covers every other grade,
                    // including NONE. The index goes to the MedalAnimView renderer and the
                    // drawable goes to the image view.
                    val (iconRes, medalIndex) = when (grade) {
                        ScoreGrade.BRONZE -> Pair(R.drawable.img_medal04_bronze, 0)
                        ScoreGrade.SILVER -> Pair(R.drawable.img_medal03_silver, 1)
                        ScoreGrade.GOLD -> Pair(R.drawable.img_medal02_gold, 2)
                        ScoreGrade.RAINBOW -> Pair(R.drawable.img_medal01_rainbow, 3)
                        else -> Pair(R.drawable.img_medal00_none, 4)
                    }
                    // setMedal, with false as its second argument, is called only when no new
                    // medal was found. The image resource below is set in both cases.
                    if (!isNewMedal) {
                        val medalView =
                            fragment.binding.l.k
                        (medalView as MedalAnimView).renderer.setMedal(medalIndex, false)
                    }
                    (fragment.binding.l.l as AppCompatImageView)
                        .setImageResource(iconRes)
                } else {
                    // A false flag shows DialogTask kind 5 on the UI thread and draws no medal at
                    // all.
                    fragment.activity?.runOnUiThread(DialogTask(fragment, 5))
                }
            }
            else -> {
                // Catches kind 9 and any other kind routed here.
                if (!fragment.isAdded) return
                val value = flag ?: return
                fragment.activity?.runOnUiThread(
                    ScorePlanSectionTask(1, fragment, value)
                )
            }
        }
    }

    /**
     * Kinds 1, 6, 7 and 9 delegate to onFlag. Any kind not listed, such as 11, falls to the last
     * branch and treats p1 as a ScoreGrade.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 matches a NavEvent against fixed ProgressState objects. Every handled
                // state except refreshing and cancelled calls postToUi(4) first.
                val state = p1 as NavEvent
                when (state) {
                    // Either starts the next playlist song or, when no next song exists, records
                    // the play history and finishes the activity.
                    ProgressState.unset -> {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)
                        // For a free plan without an active bonus time, the next song is added to
                        // play history before playback starts. Other users skip this step.
                        if (fragment.scoreViewModel.planType == PlanType.FREE) {
                            // A null bonus time is treated the same as an inactive one.
                            val bonusTime = fragment.scoreViewModel.bonusTimeExpiry.value
                            if (bonusTime == null || !bonusTime.isActive()) {
                                // sharedInstance!! throws a NullPointerException if no
                                // PlaylistController instance exists yet.
                                val sharedInstance = PlaylistController.instance!!
                                val nextSong = sharedInstance.getNextSong()
                                if (nextSong != null) {
                                    PlayHistoryHelper.addPlayHistory(nextSong.selSongNo)
                                }
                            }
                        }
                        // karaokeInfo!! throws if it is null. It is read before the next-song
                        // check so that selSongNo is available to both branches.
                        val karaokeInfo =
                            fragment.karaokeInfo!!
                        val selSongNo = karaokeInfo.selSongNo
                        val sharedInstance = PlaylistController.instance!!
                        val nextSong = sharedInstance.getNextSong()
                        if (nextSong != null) {
                            // startPlayback receives no song number of the next song. The next
                            // song is chosen only through this selectSong call, and the current
                            // song's selSongNo goes into the FragmentCallback instead.
                            sharedInstance.selectSong(nextSong.selSongNo)
                            val remainText =
                                fragment.lifecycleScope
                            val context = fragment.requireContext()
                            fragment.prepareNextSong()
                            val closeCallback =
                                AppSettingsRepository().getBluetoothLatencyValue()
                            val drmSongMgr =
                                fragment.scoreViewModel.planType
                            // Bonus time is read again here rather than reused, and a null value
                            // passes false to startPlayback.
                            val bonusTime =
                                fragment.scoreViewModel.bonusTimeExpiry.value
                            sharedInstance.startPlayback(
                                remainText,
                                context,
                                closeCallback,
                                drmSongMgr,
                                if (bonusTime != null) bonusTime.isActive() else false,
                                fragment.scoreViewModel.scoreText.value,
                                fragment.scoreViewModel.score?.toFloat(),
                                app.callbacks.FragmentCallback(
                                    fragment, 6, selSongNo
                                )
                            )
                        } else {
                            // The scope for the history write comes from the Application object,
                            // not the fragment. The activity is finished right after the launch
                            // call.
                            val fragmentActivity = fragment.requireActivity()
                            val app =
                                fragmentActivity.application as JoysoundPlusApp
                            val appScope =
                                app.appScope
                            PlayHistoryLauncher.launchAddSongsPlayHistory(
                                appScope, fragment.historyRepository(), selSongNo
                            )
                            fragment.activity?.finish()
                        }
                    }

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
                        AdConfirmDialog.showThreeChoiceDialog(
                            fragmentActivity,
                            dialogCallback,
                            dialogCallback2,
                            dialogCallback3,
                        )
                    }
                    // Shows the storage error dialog, which needs both the activity and a context.
                    ProgressState.retrying -> {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)
                        val fragmentActivity = fragment.requireActivity()
                        val context = fragment.requireContext()
                        StorageErrorDialog.show(
                            fragmentActivity,
                            context,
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
                        FreeLimitDialogFragment.showTwoChoiceDialog(
                            fragmentActivity,
                            dialogCallback,
                            dialogCallback2,
                        )
                    }
                    // The finished state shows the ad cancel dialog.
                    ProgressState.finished -> {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)
                        val context = fragment.requireContext()
                        AdConfirmDialog.showAdCancelDialog(context)
                    }
                    // The idle state shows the ad-not-loaded dialog.
                    ProgressState.idle -> {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)
                        val context = fragment.requireContext()
                        AdConfirmDialog.showAdNotLoadedDialog(context)
                    }
                    // These two states return immediately, without calling postToUi.
                    ProgressState.refreshing, ProgressState.cancelled -> {
                        return
                    }
                    is ErrorState -> {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)
                        // The error's message and type are copied into a ServiceError2, which
                        // is shown with the fragment's context.
                        val serviceError =
                            (p1 as ErrorState).error
                        val context =
                            ServiceError2(
                                serviceError.message,
                                serviceError.type,
                            )
                        val context1 = fragment.requireContext()
                        context.showToast(context1)
                    }

                }
            }
            // Kind 5 takes one of three paths on the save-count response. On an error it logs
            // analytics and shows dialog 2. If the score is not already saved and no saves remain,
            // it logs with an alert entry and shows dialog 3. In every other case it logs and
            // saves the scoring data.
            5 -> {
                val result = p1 as GetCountRecordResponse?
                if (fragment.isAdded) {
                    if (result == null) return
                    result.toString()
                    AppLogging.logger.log()
                    // Worked example: with alreadySaved false and count 0, the second test passes
                    // and dialog 3 is shown. With alreadySaved true and count 0, the save path
                    // runs.
                    if (result.isError) {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)

                        val activity = fragment.activity
                        if (activity != null) {
                            // The analytics event is logged only when both the activity and this
                            // lookup result are non-null. The dialog is posted either way.
                            val fa = f3_2.w(activity)
                            if (fa != null) {
                                fa.logScreenView(
                                    AnalyticsEvents.tapScoringSave,
                                    mapOf(
                                        Pair(
                                            "song",
                                            fragment.karaokeInfo!!.songName
                                        ),
                                        Pair(
                                            "artist",
                                            fragment.karaokeInfo!!.artistName
                                        ),
                                        Pair(
                                            "overall_score",
                                            fragment.scoreResult.scoreDetail.karaokeScore
                                        ),
                                        Pair(
                                            "pitch_score",
                                            fragment.scoreResult.scoreDetail.anaPitchScore
                                        ),
                                        Pair(
                                            "stability_score",
                                            fragment.scoreResult.scoreDetail.anaStabilityScore
                                        ),
                                        Pair(
                                            "intonation_score",
                                            fragment.scoreResult.scoreDetail.anaIntonationScore
                                        ),
                                        Pair(
                                            "longtone_score",
                                            fragment.scoreResult.scoreDetail.anaLongtoneScore
                                        ),
                                        Pair(
                                            "technique_score",
                                            fragment.scoreResult.scoreDetail.anaTechCount
                                        ),
                                        Pair(
                                            "scoreing_mode",
                                            fragment.scoringModeName
                                        ),
                                        Pair(
                                            "kobushi",
                                            fragment.scoreResult.scoreDetail.kobCount
                                        ),
                                        Pair(
                                            "syakuri",
                                            fragment.scoreResult.scoreDetail.shakuCount
                                        ),
                                        Pair(
                                            "vibrato",
                                            fragment.scoreResult.scoreDetail.vibratoCount
                                        ),
                                        Pair(
                                            "medal",
                                            ScoreResultFragment.getMedalName(
                                                fragment.scoreResult.scoreDetail.karaokeScore
                                            )
                                        ),
                                    )
                                )
                            }
                        }
                        // The error dialog is posted after the analytics call.
                        fragment.activity?.runOnUiThread(
                            DialogTask(fragment, 2)
                        )
                    } else if (!result.alreadySaved &&
                        result.count!! <= 0
                    ) {
                        (fragment.activity as ScoreResultActivity?)?.postToUi(4)

                        // Because && short-circuits, count!! is read only when alreadySaved is
                        // false. A null count with alreadySaved true never throws, but a null
                        // count with alreadySaved false does.
                        val activity = fragment.activity
                        if (activity != null) {
                            val fa = f3_2.w(activity)
                            if (fa != null) {
                                fa.logScreenView(
                                    AnalyticsEvents.tapScoringSave,
                                    mapOf(
                                        Pair(
                                            "song",
                                            fragment.karaokeInfo!!.songName
                                        ),
                                        Pair(
                                            "artist",
                                            fragment.karaokeInfo!!.artistName
                                        ),
                                        Pair(
                                            "overall_score",
                                            fragment.scoreResult.scoreDetail.karaokeScore
                                        ),
                                        Pair(
                                            "pitch_score",
                                            fragment.scoreResult.scoreDetail.anaPitchScore
                                        ),
                                        Pair(
                                            "stability_score",
                                            fragment.scoreResult.scoreDetail.anaStabilityScore
                                        ),
                                        Pair(
                                            "intonation_score",
                                            fragment.scoreResult.scoreDetail.anaIntonationScore
                                        ),
                                        Pair(
                                            "longtone_score",
                                            fragment.scoreResult.scoreDetail.anaLongtoneScore
                                        ),
                                        Pair(
                                            "technique_score",
                                            fragment.scoreResult.scoreDetail.anaTechCount
                                        ),
                                        Pair(
                                            "scoreing_mode",
                                            fragment.scoringModeName
                                        ),
                                        Pair(
                                            "kobushi",
                                            fragment.scoreResult.scoreDetail.kobCount
                                        ),
                                        Pair(
                                            "syakuri",
                                            fragment.scoreResult.scoreDetail.shakuCount
                                        ),
                                        Pair(
                                            "vibrato",
                                            fragment.scoreResult.scoreDetail.vibratoCount
                                        ),
                                        Pair(
                                            "medal",
                                            ScoreResultFragment.getMedalName(
                                                fragment.scoreResult.scoreDetail.karaokeScore
                                            )
                                        ),
                                        Pair(
                                            "alert",
                                            "残り保存曲数が0"
                                        ),
                                    )
                                )
                            }
                        }
                        // Shows DialogTask kind 3 after the event is logged.
                        fragment.activity?.runOnUiThread(
                            DialogTask(fragment, 3)
                        )
                    } else {
                        // The save path builds the same event keys with safe calls instead of
                        // nested checks, and it adds no alert entry.
                        val fa =
                            fragment.activity?.let { f3_2.w(it) }
                        fa?.logScreenView(
                            AnalyticsEvents.tapScoringSave,
                            mapOf(
                                Pair(
                                    "song",
                                    fragment.karaokeInfo!!.songName
                                ),
                                Pair(
                                    "artist",
                                    fragment.karaokeInfo!!.artistName
                                ),
                                Pair(
                                    "overall_score",
                                    fragment.scoreResult.scoreDetail.karaokeScore
                                ),
                                Pair(
                                    "pitch_score",
                                    fragment.scoreResult.scoreDetail.anaPitchScore
                                ),
                                Pair(
                                    "stability_score",
                                    fragment.scoreResult.scoreDetail.anaStabilityScore
                                ),
                                Pair(
                                    "intonation_score",
                                    fragment.scoreResult.scoreDetail.anaIntonationScore
                                ),
                                Pair(
                                    "longtone_score",
                                    fragment.scoreResult.scoreDetail.anaLongtoneScore
                                ),
                                Pair(
                                    "technique_score",
                                    fragment.scoreResult.scoreDetail.anaTechCount
                                ),
                                Pair(
                                    "scoreing_mode",
                                    fragment.scoringModeName
                                ),
                                Pair(
                                    "kobushi",
                                    fragment.scoreResult.scoreDetail.kobCount
                                ),
                                Pair(
                                    "syakuri",
                                    fragment.scoreResult.scoreDetail.shakuCount
                                ),
                                Pair(
                                    "vibrato",
                                    fragment.scoreResult.scoreDetail.vibratoCount
                                ),
                                Pair(
                                    "medal",
                                    ScoreResultFragment.getMedalName(
                                        fragment.scoreResult.scoreDetail.karaokeScore
                                    )
                                ),
                            )
                        )
                        // File text is read only when the event data URI is non-null and
                        // non-empty. Otherwise eventJson stays null and is passed to
                        // saveScoringData as null.
                        val eventDataUri =
                            ScoreResultFragment.getEventDataUri(fragment)
                        val eventJson = if (eventDataUri != null && eventDataUri.length != 0) {
                            val eventDataUriString =
                                ScoreResultFragment.getEventDataUri(fragment)
                            EventDataFiles.resolveEventDataUri(
                                eventDataUriString!!
                            )
                        } else {
                            null
                        }
                        // The arguments bundle and its SONG_FILE_PATH entry must both exist, and
                        // so must karaokeInfo, or the !! operators throw.
                        fragment.scoreViewModel.saveScoringData(
                            fragment.requireContext(),
                            fragment.karaokeInfo!!,
                            fragment.arguments?.getString("SONG_FILE_PATH")!!,
                            eventJson,
                        )
                    }
                }
            }

            // Kind 1 casts p1 to a nullable Boolean and sends it to onFlag.
            1 -> onFlag(p1 as Boolean?)
            // Kind 2 forwards the non-null ranking profile to the UI thread as RankingJoinTask.
            2 -> {
                val result = p1 as GetScoreRankingJoin?
                if (!fragment.isAdded) return
                if (result == null) return
                fragment.activity?.runOnUiThread(
                    RankingJoinTask(result, fragment)
                )
            }
            // Kind 3 forwards a non-null Float score to a ScoreValueRunnable on the UI thread.
            3 -> {
                val result = p1 as Float?
                if (!fragment.isAdded) return
                if (result == null) return

                AppLogging.logger.log()
                fragment.activity?.runOnUiThread(
                    ScoreValueRunnable(
                        result.toFloat(),
                        fragment
                    )
                )
            }
            // Kind 4 handles a ranking response. It saves the score for the current song on the
            // calling thread before posting RankingResultTask.
            4 -> {
                val result = p1 as GetScoreRankingResponse?
                if (!fragment.isAdded) return
                if (result == null) return

                result.toString()
                AppLogging.logger.log()
                // karaokeInfo!! throws here if karaokeInfo is null.
                fragment.scoreViewModel.saveScore(fragment.karaokeInfo!!.selSongNo)
                fragment.activity?.runOnUiThread(
                    RankingResultTask(result, fragment)
                )
            }
            // Kind 6 casts p1 to a nullable Boolean and sends it to onFlag.
            6 -> onFlag(p1 as Boolean?)
            // Kind 7 casts p1 to a nullable Boolean and sends it to onFlag.
            7 -> onFlag(p1 as Boolean?)
            // Kind 8 forwards a non-null key-range response to the UI thread as KeyRangeTask code
            // 14, passing the payload twice.
            8 -> {
                val p0 = p1 as SongKeyRangeResponse?
                if (!fragment.isAdded) return
                if (p0 == null) return
                fragment.activity?.runOnUiThread(
                    KeyRangeTask(p0, p0, fragment, 14)
                )
            }
            // Kind 9 casts p1 to a nullable Boolean and sends it to onFlag, where the else branch
            // handles it.
            9 -> onFlag(p1 as Boolean?)
            // Kind 10 forwards a non-null voice-range response as KeyRangeTask code 15, passing
            // the payload twice.
            10 -> {
                val p0 = p1 as VoiceRangeResponse?
                if (!fragment.isAdded) return
                if (p0 == null) return
                fragment.activity?.runOnUiThread(
                    KeyRangeTask(p0, p0, fragment, 15)
                )
            }
            else -> {
                // Delays the grade by 1000 ms on the main looper with a new Handler, as
                // MedalShowTask. isAdded is checked when the runnable is posted, not when it runs
                // a second later.
                val grade = p1 as ScoreGrade?
                if (!fragment.isAdded) return
                if (grade == null) return
                Handler(Looper.getMainLooper()).postDelayed(
                    MedalShowTask(fragment, grade, grade),
                    1000L,
                )
            }
        }
    }
}
