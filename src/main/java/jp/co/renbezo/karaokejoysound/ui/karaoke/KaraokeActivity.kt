/*
 * Hosts karaoke playback for three modes: scoring, replay and recording. On a fresh start it reads
 * the song info, status, song file path and event data URI from the launching intent, then hands
 * them to a KaraokeFragment as arguments. The fragment reports back through onKaraokeResult, which
 * either finishes with results left in PendingResults, opens the score screen, or relaunches this
 * activity in REPLAY mode. The four fields are saved across recreation under separate upper-case
 * keys and restored before onResume, which picks the analytics screen type from them.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog.Builder
import com.google.android.gms.internal.play_billing.f3_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.karaoke.playback.ScoreDialogClickListener
import app.karaoke.playback.ScoreTapListener
import app.karaoke.playback.KaraokeFragment
import app.heartbeat.EventDataFiles
import app.playback.PreferenceStores
import app.playback.AnalyticsTracker
import runnables.ActivityRunnable
import java.util.Objects
import app.model.KaraokeErrorType
import app.model.KaraokeStatus
import karaokestate.ResultAction
import app.model.ResultMode
import app.model.SaveResult
import app.model.ScoreResult
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import session.PendingResults
import databinding.BannerItemBinding
import app.logging.AppLogging
import app.settings.VolumeInfoParser

class KaraokeActivity : AppCompatActivity(), AnalyticsTracker {

    private lateinit var binding: BannerItemBinding

    private var playerFragment: KaraokeFragment? = null
    lateinit var karaokeInfo: KaraokeInfo
    lateinit var karaokeStatus: KaraokeStatus
    /**
     * Stays null in RECORDING mode, because only the other modes read these extras.
     */
    private var songFilePath: String? = null
    private var eventDataUri: String? = null

    override var firebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so only this branch reads the intent and adds the
        // player fragment. On recreation the fragment manager restores the fragment itself, and
        // the fields come back in onRestoreInstanceState.
        if (savedInstanceState == null) {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
            // FLAG_KEEP_SCREEN_ON stops the screen sleeping during playback.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            binding = BannerItemBinding.inflate(layoutInflater)
            setContentView(binding.root)
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            supportActionBar?.hide()

            binding.content.data.setOnTouchListener(ScoreTapListener(0))

            karaokeInfo = intent.getSerializableExtra("karaoke_info") as KaraokeInfo
            karaokeStatus = intent.getSerializableExtra("karaoke_status") as KaraokeStatus

            karaokeInfo.toString()
            AppLogging.logger.log()
            karaokeStatus.toString()
            AppLogging.logger.log()
            // Outside RECORDING both extras are required; the !! throws if either is missing.
            if (karaokeStatus != KaraokeStatus.RECORDING) {
                songFilePath = intent.getStringExtra("song_file_path")!!
                eventDataUri = intent.getStringExtra("event_data_uri")!!
            }

            // A REPLAY launch keeps whatever the previous session stored in PendingResults; every
            // other launch starts from empty results.
            if (karaokeStatus != KaraokeStatus.REPLAY) {
                PendingResults.saveResult = null
                PendingResults.errorType = null
                PendingResults.scoreResult = null
                PendingResults.action = null
            }

            playerFragment = KaraokeFragment()

            val args = Bundle()
            args.putSerializable("karaoke_info", karaokeInfo)
            args.putSerializable("karaoke_status", karaokeStatus)
            args.putString("song_file_path", songFilePath)
            args.putString("event_data_uri", eventDataUri)

            playerFragment?.arguments = args
            supportFragmentManager.beginTransaction().replace(R.id.karaoke_view, playerFragment!!)
                .commit()
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            binding = BannerItemBinding.inflate(layoutInflater)
            setContentView(binding.root)
            supportActionBar?.hide()

            binding.content.data.setOnTouchListener(ScoreTapListener(1))
            playerFragment =
                supportFragmentManager.findFragmentById(R.id.karaoke_view) as? KaraokeFragment
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled. One PERMISSION_DENIED entry is enough to show the
        // dialog. An empty grantResults array (a cancelled or repeated request, whose pending
        // request answers later) is left alone, so the listeners are not registered.
        when (requestCode) {
            1 -> {
                if (grantResults.isEmpty()) return
                var denied = false
                for (result in grantResults) {
                    result.toString()
                    AppLogging.logger.log()
                    if (result == PackageManager.PERMISSION_DENIED) denied = true
                }
                if (!denied) {
                    playerFragment?.registerListeners()
                } else {
                    playerFragment?.let { fragment ->
                        AppLogging.logger.log()
                        val alertDialogBuilder = Builder(fragment.requireContext())
                        alertDialogBuilder.setTitle(R.string.karaoke_permission_title)
                        alertDialogBuilder.setMessage(R.string.karaoke_permission_message)
                        alertDialogBuilder.setPositiveButton(
                            R.string.ok,
                            ScoreDialogClickListener(fragment, 0)
                        )
                        alertDialogBuilder.setCancelable(false)

                        val alertDialog: Dialog = alertDialogBuilder.create()
                        // The dialog cannot be dismissed by tapping outside it, so the user has to
                        // press its OK button.
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Called with the outcome of a playback session. The songFilePath and eventDataUri parameters
     * hide the fields of the same name, so the intents built below carry the values passed in
     * here.
     */
    fun onKaraokeResult(
        action: ResultAction,
        saveResult: SaveResult?,
        errorType: KaraokeErrorType?,
        scoreResult: ScoreResult,
        songFilePath: String?,
        eventDataUri: String?
    ) {
        Objects.toString(saveResult)
        AppLogging.logger.log()
        Objects.toString(errorType)
        AppLogging.logger.log()

        when (action) {
            ResultAction.BACK -> {
                AppLogging.logger.log()
                // Only saveResult and errorType are stored for the screen underneath. The
                // animation override comes after finish() so that it applies to the closing
                // transition.
                PendingResults.saveResult = saveResult
                PendingResults.errorType = errorType
                finish()
                overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
            }

            ResultAction.SCORE -> {
                AppLogging.logger.log()

                // The event data is written to a file, and the value returned by
                // writeEventDataToFile goes out as event_data_uri. A null eventDataUri throws at
                // the !!.
                val intent = Intent(JoysoundPlusApp.instance!!, ScoreResultActivity::class.java)
                intent.putExtra("score_result", scoreResult)
                intent.putExtra("song_file_path", songFilePath)
                intent.putExtra("karaoke_info", karaokeInfo)
                intent.putExtra(
                    "event_data_uri",
                    EventDataFiles.writeEventDataToFile(this, eventDataUri!!)
                )
                intent.putExtra("karaoke_status", karaokeStatus)
                startActivity(intent)
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                finish()
            }

            ResultAction.REPLAY -> {
                AppLogging.logger.log()

                // The stored replay volume setting replaces the volume info before karaokeInfo is
                // sent to the new instance.
                val volumeSetting =
                    PreferenceStores.settings.getString(this, "VOLUME_SETTING_KEY_REPLAY")
                karaokeInfo.volumeInfo = VolumeInfoParser.parse(volumeSetting)

                val intent = Intent(JoysoundPlusApp.instance!!, KaraokeActivity::class.java)
                intent.putExtra("song_file_path", songFilePath)
                intent.putExtra("karaoke_info", karaokeInfo)
                intent.putExtra(
                    "event_data_uri",
                    EventDataFiles.writeEventDataToFile(this, eventDataUri!!)
                )
                // Because the status is REPLAY, the new instance keeps PendingResults. It is also
                // not RECORDING, so its onCreate requires non-null song_file_path and
                // event_data_uri extras.
                intent.putExtra("karaoke_status", KaraokeStatus.REPLAY)
                startActivity(intent)
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                finish()
            }
        }
    }

    /**
     * Can be called from any thread; the work runs on the UI thread through ActivityRunnable with
     * the given resource ID and code 4.
     */
    fun postToUi(resId: Int) {
        runOnUiThread(ActivityRunnable(this, resId, 4))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var res = true
        when (keyCode) {
            // Back is passed to the player fragment, and super.onKeyDown is not called for it, so
            // the activity's default handling of the key does not start here.
            KeyEvent.KEYCODE_BACK -> {
                res = false
                playerFragment?.onBackRequested()
            }

            else -> {
                res = super.onKeyDown(keyCode, event)
            }
        }
        return res
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // These keys differ from the intent extra names and must match the ones read in
        // onRestoreInstanceState.
        outState.putSerializable("KARAOKE_INFO", karaokeInfo)
        outState.putSerializable("KARAOKE_STATUS", karaokeStatus)
        outState.putString("SONG_FILE_PATH", songFilePath)
        outState.putString("EVENT_DATA_URI", eventDataUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        karaokeInfo = savedInstanceState.getSerializable("KARAOKE_INFO") as KaraokeInfo
        karaokeStatus = savedInstanceState.getSerializable("KARAOKE_STATUS") as KaraokeStatus
        songFilePath = savedInstanceState.getString("SONG_FILE_PATH")
        eventDataUri = savedInstanceState.getString("EVENT_DATA_URI")

    }

    /**
     * Runs after onRestoreInstanceState on recreation, so the lateinit fields are set by now. For
     * example, REPLAY with scoring on and scoringType ANALYSIS tracks
     * singingAnalysisScoringReplay, while SCORING with scoring off tracks singing.
     */
    override fun onResume() {
        super.onResume()
        val screenType = when (karaokeStatus) {
            KaraokeStatus.SCORING -> {
                if (karaokeInfo.scoring) {
                    if (karaokeInfo.scoringType == ResultMode.ANALYSIS) {
                        ScreenType.singingAnalysisScoring
                    } else {
                        ScreenType.singingSimpleScoring
                    }
                } else {
                    ScreenType.singing
                }
            }
            KaraokeStatus.REPLAY -> {
                if (karaokeInfo.scoring) {
                    if (karaokeInfo.scoringType == ResultMode.ANALYSIS) {
                        ScreenType.singingAnalysisScoringReplay
                    } else {
                        ScreenType.singingSimpleReplay
                    }
                } else {
                    ScreenType.singingReplay
                }
            }
            KaraokeStatus.RECORDING -> {
                if (karaokeInfo.scoring) {
                    ScreenType.recordingPlayScoring
                } else {
                    ScreenType.recordingPlay
                }
            }
            else -> return

        }
        f3_2.w(this)?.trackScreen(screenType, "KaraokeActivity")
    }

    /** Shows (0) or hides (4, 8) the loading indicator over the player while the session waits. */
    fun setMode(visibility: Int) {
        binding.root.findViewById<android.view.View>(R.id.karaoke_loading).visibility = visibility
    }

    companion object {
        const val CLASS_INIT: Int = 0
    }
}
