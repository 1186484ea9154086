/*
 * Shows the scoring result screen after a karaoke performance. On a fresh start, onCreate clears
 * the shared PendingResults slots. It then reads the result, the status and the optional song data
 * from the Intent and hands them to a ScoreResultFragment placed in score_result_view. On
 * recreation it only rebuilds the layout and touch listener, and the field values come back
 * through onRestoreInstanceState. onResume sends analytics chosen by plan, status and result,
 * postToUi fills PendingResults and opens the dialog that fits the result, and the back key is
 * routed into the fragment behind a time-based guard.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import app.karaoke.playback.ScoreResultFragment
import app.karaoke.playback.ScoreTapListener
import app.model.KaraokeStatus
import app.model.PlanType
import app.model.ResultMode
import app.model.ScoreResult
import app.playback.AnalyticsEvents
import app.playback.AnalyticsTracker
import com.google.android.gms.internal.play_billing.f3_2
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.BannerItemBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import app.logging.AppLogging
import session.PendingResults
import ui.result.ResultDialogFragment

class ScoreResultActivity : AppCompatActivity(), AnalyticsTracker {
    /**
     * Required by AnalyticsTracker; it is assigned only in the fresh-start branch of onCreate.
     */
    override var firebaseAnalytics: FirebaseAnalytics? = null

    lateinit var binding: BannerItemBinding

    lateinit var scoreResult: ScoreResult // 採点結果
    lateinit var karaokeStatus: KaraokeStatus

    lateinit var scoreResultFragment: ScoreResultFragment

    /**
     * Stays null when the Intent has no karaoke_info extra, and is then passed on as null to the
     * fragment and the dialogs.
     */
    var karaokeInfo: KaraokeInfo? = null
    var songFilePath: String? = null
    var eventDataUri: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Clears the shared slots so that values left by an earlier screen can't satisfy the
            // null checks in postToUi.
            PendingResults.scoreSource = null
            PendingResults.melodySource = null
            PendingResults.networkScore = null
            PendingResults.melodyResults = null

            binding = BannerItemBinding.inflate(layoutInflater)
            setContentView(binding.root)

            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            supportActionBar?.hide()

            // Both extras are cast without a null check, so every caller must supply score_result
            // and karaoke_status.
            scoreResult = intent.getSerializableExtra("score_result") as ScoreResult
            karaokeStatus = intent.getSerializableExtra("karaoke_status") as KaraokeStatus

            binding.content.container.setOnTouchListener(ScoreTapListener(3))

            // The three song extras are read only when karaoke_info is present; otherwise all
            // three stay null.
            if (intent.hasExtra("karaoke_info")) {
                karaokeInfo = intent.getSerializableExtra("karaoke_info") as KaraokeInfo
                songFilePath = intent.getStringExtra("song_file_path")
                eventDataUri = intent.getStringExtra("event_data_uri")
            }

            scoreResultFragment = ScoreResultFragment()
            // Uses the same upper-case keys that onSaveInstanceState writes, not the lower-case
            // Intent keys.
            scoreResultFragment.arguments = Bundle().run {
                putSerializable("SCORE_RESULT", scoreResult)
                putSerializable("KARAOKE_STATUS", karaokeStatus)
                putSerializable("KARAOKE_INFO", karaokeInfo)
                putString("SONG_FILE_PATH", songFilePath)
                putString("EVENT_DATA_URI", eventDataUri)
                this
            }

            // replace rather than add, so score_result_view holds only this one result fragment.
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.score_result_view, scoreResultFragment)
            }.commit()
        } else {
            // fragmentを再生しないようにする
            binding = BannerItemBinding.inflate(layoutInflater)
            // No fragment transaction runs here; scoreResultFragment is taken from the restored
            // fragment in score_result_view, and onKeyDown checks it before using it.
            setContentView(binding.root)
            (supportFragmentManager.findFragmentById(R.id.score_result_view) as? ScoreResultFragment)?.let {
                scoreResultFragment = it
            }

            supportActionBar?.hide()
            binding.content.container.setOnTouchListener(ScoreTapListener(4))
        }
    }

    public override fun onResume() {
        super.onResume()
        // The analysis-result view is logged for either standard plan, or for any plan when the
        // result falls in bonus time.
        if ((application as JoysoundPlusApp).billingRepository.getCurrentPlan() == PlanType.STANDARD_YEARLY ||
            (application as JoysoundPlusApp).billingRepository.getCurrentPlan() == PlanType.STANDARD_MONTHLY ||
            scoreResult.isBonusTime
        ) {
            f3_2.w(this)?.logScreenView(AnalyticsEvents.appearAnalysisScoringResult, null)
        }

        // Sends one screen name per status; for network scoring a failed score wins over the
        // analysis/simple split, and other statuses send nothing.
        when(karaokeStatus) {
            KaraokeStatus.MYPAGE_SCORING -> {
                f3_2.w(this)?.trackScreen(ScreenType.mypageScoringScoreResult,
                    "ScoreResultActivity")
            }
            KaraokeStatus.RECORD_SCORING -> {
                f3_2.w(this)?.trackScreen(ScreenType.recordingPlayScoreResult1,
                    "ScoreResultActivity")
            }
            KaraokeStatus.NETWORK_SCORING -> {
                if (scoreResult.scoreDetail.notRating) {
                    f3_2.w(this)?.trackScreen(ScreenType.singingScoringFailed,
                        "ScoreResultActivity")
                } else {
                    if (scoreResult.scoringType == ResultMode.ANALYSIS) {
                        f3_2.w(this)?.trackScreen(
                            ScreenType.singingAnalysisScoringResult1,
                            "ScoreResultActivity"
                        )
                    } else {
                        f3_2.w(this)?.trackScreen(
                            ScreenType.singingSimpleScoringResult1,
                            "ScoreResultActivity"
                        )
                    }
                }

            }
            else -> {}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Set on a fresh start and from the restored fragment after recreation.
            if (::scoreResultFragment.isInitialized) {
                scoreResultFragment.run {
                    // 一定時間内の連続したバックキーは無視する
                    if (System.currentTimeMillis() - timestamp < animDelay) {
                        // A press within animDelay of the last accepted one is only logged and
                        // leaves timestamp unchanged; with animDelay at 500, a press 200 ms later
                        // is dropped.
                        AppLogging.log()
                    } else {
                        timestamp = System.currentTimeMillis()
                        AppLogging.log()
                        // If a ResultDialogFragment occupies the child container, back removes it;
                        // otherwise back acts as a click on the f view.
                        if (this.childFragmentManager.findFragmentById(_binding.u.id) is ResultDialogFragment)
                            this.removeChildFragment()
                        else
                            _binding.f.callOnClick()
                    }
                }
            }
            // The back key always returns false and never reaches super.onKeyDown.
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    fun postToUi(index: Int) {
        AppLogging.log()
        // The work is posted to the UI thread, so callers may run on any thread.
        runOnUiThread {
            val videoSize = ResultStorage.videoSize
            // Melody results are built only when both sources exist and the video size is positive
            // on both axes; otherwise melodyResults is cleared and networkScore keeps whatever it
            // held.
            if (PendingResults.scoreSource != null &&
                PendingResults.melodySource != null &&
                videoSize.width > 0 &&
                videoSize.height > 0 ) {
                PendingResults.networkScore = video.makeHSHSNetworkScore()
                PendingResults.melodyResults = video.getHsHsMelodyResults(videoSize.width, videoSize.height)
            } else
                PendingResults.melodyResults = null

            // FAILED and NOT_ALLOWED get their own dialogs whatever the status; any other value
            // picks a dialog by karaoke status, each shown under its own tag.
            when(scoreResult.addScoreData) {
                AddScoreType.FAILED -> {
                    ResultDialogFragment.showIfNeeded(scoreResult, supportFragmentManager,"result_failed")
                }
                AddScoreType.NOT_ALLOWED -> {
                    ResultDialogFragment.showIfNeeded(scoreResult, supportFragmentManager,"result_not_allowed")
                }
                else -> {
                    when(karaokeStatus) {
                        KaraokeStatus.MYPAGE_SCORING -> {
                            ResultDialogFragment.showIfNeeded(scoreResult, supportFragmentManager,"result_mypage", karaokeStatus, karaokeInfo, songFilePath)
                        }
                        KaraokeStatus.RECORD_SCORING -> {
                            ResultDialogFragment.showIfNeeded(scoreResult, supportFragmentManager,"result_recording-playback", karaokeStatus, karaokeInfo, songFilePath)
                        }
                        KaraokeStatus.NETWORK_SCORING -> {
                            val isSixMusic = ResultStorage.isSixMusic

                            // For network scoring, the six-music flag chooses between the two
                            // dialog types; both receive eventDataUri, which the mypage and
                            // recording dialogs don't get.
                            when(isSixMusic) {
                                true -> {
                                    ResultDialogFragment.showIfNeeded(scoreResult, supportFragmentManager, "result_karaoke", karaokeInfo, songFilePath, eventDataUri)
                                }
                                false -> {
                                    ResultDialogFragment.showIfNeeded(scoreResult, supportFragmentManager, "result_karaoke", karaokeInfo, songFilePath, eventDataUri)
                                }
                            }
                        }
                        else -> {}
                    }

                }
            }
        }
    }

    /**
     * On recreation this runs after onCreate and refills the fields before onResume reads
     * scoreResult and karaokeStatus.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        scoreResult = savedInstanceState.getSerializable("SCORE_RESULT") as ScoreResult
        karaokeStatus = savedInstanceState.getSerializable("KARAOKE_STATUS") as KaraokeStatus
        karaokeInfo = savedInstanceState.getSerializable("KARAOKE_INFO") as KaraokeInfo?
        songFilePath = savedInstanceState.getString("SONG_FILE_PATH")
        eventDataUri = savedInstanceState.getString("EVENT_DATA_URI")
    }

    /**
     * Writes the keys that onRestoreInstanceState reads; the casts there depend on SCORE_RESULT
     * and KARAOKE_STATUS always being written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("SCORE_RESULT", scoreResult)
        outState.putSerializable("KARAOKE_STATUS", karaokeStatus)
        outState.putSerializable("KARAOKE_INFO", karaokeInfo)
        outState.putString("SONG_FILE_PATH", songFilePath)
        outState.putString("EVENT_DATA_URI", eventDataUri)
    }

    companion object {
        const val defaultCode: Int = 0
        private val TAG = ScoreResultActivity::class.simpleName
    }
}
