/*
 * Routes clicks on the score-result screen to an action chosen by the integer code fixed at
 * construction, so one listener class serves many buttons. Each branch reads state from the owning
 * ScoreResultFragment, such as its score result, karaoke info, scoring mode name, view model and
 * binding. Most branches log an analytics screen view through the object returned by f3_2.w. They
 * then call back into the fragment, drive its ScoreResultActivity, start another activity or ask
 * the fragment's view model to reload data. Nothing is kept between clicks beyond the two
 * constructor fields.
 */
package app.karaoke.playback

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import com.google.android.gms.internal.ads.q7_2
import com.google.android.gms.internal.ads.z50
import com.google.android.gms.internal.play_billing.f3_2
import app.logging.AppLogging
import ui.result.ResultDialogFragment
import app.model.KaraokeStatus
import app.model.ResultAction
import app.model.SaveResult
import app.navigation.actions.WebViewModel
import app.playback.AnalyticsEvents
import app.playback.PlaylistController
import java.io.Serializable
import java.util.Objects
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.view.MedalAnimView
import jp.co.renbezo.karaokejoysound.ui.web.WebViewActivity
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import app.logger.Log2

/**
 * requestCode is matched against 0 to 11 in onClick (5, the replay on the result screen itself,
 * waits in ScoreResultReplayListener). Any other value, negatives included, falls through to the
 * refreshSong branch.
 */
class ScoreResultClickListener(@JvmField val fragment: ScoreResultFragment, @JvmField val requestCode: Int) : View.OnClickListener {

    /**
     * The clicked view v is never read, so behaviour depends only on requestCode. Every analytics
     * call goes through a safe call: when f3_2.w returns null the event is skipped and the rest of
     * the branch still runs.
     */
    override fun onClick(v: View?) {
        when (requestCode) {
            0 -> fragment.onReplayButtonClick()
            // Codes 1 to 4 differ only in the scoringresult_transition value sent with the same
            // planScoreResult event, and all four then call openPlanFromScore. A new entry point
            // to the plan screen needs only another branch with its own label.
            1 -> {
                    f3_2.w(fragment.requireActivity())?.logScreenView(
                        screen = AnalyticsEvents.planScoreResult,
                        params = mapOf("scoringresult_transition" to "\u9805\u76ee\u70b9")
                    )
                    fragment.openPlanFromScore()
                }
            2 -> {
                    f3_2.w(fragment.requireActivity())?.logScreenView(
                        screen = AnalyticsEvents.planScoreResult,
                        params = mapOf("scoringresult_transition" to "\u97f3\u7a0b\u30d2\u30c3\u30c8\u6570")
                    )
                    fragment.openPlanFromScore()
                }
            3 -> {
                    f3_2.w(fragment.requireActivity())?.logScreenView(
                        screen = AnalyticsEvents.planScoreResult,
                        params = mapOf("scoringresult_transition" to "\u30c6\u30af\u30cb\u30c3\u30af\u8a73\u7d30")
                    )
                    fragment.openPlanFromScore()
                }
            4 -> {
                    f3_2.w(fragment.requireActivity())?.logScreenView(
                        screen = AnalyticsEvents.planScoreResult,
                        params = mapOf("scoringresult_transition" to "\u58f0\u57df\u6e2c\u5b9a\u7d50\u679c")
                    )
                    fragment.openPlanFromScore()
                }
            6 -> {
                // The !! throws if no PlaylistController instance exists yet. When isContinuous
                // is true, the session is not ended here; instead a ResultDialogFragment offering
                // the next song or finishing continuous play is shown.
                val playlistController = PlaylistController.instance!!
                if (playlistController.isContinuous) {
                    AppLogging.logger.debug()
                    val args = Bundle()
                    // The ResultAction values are passed under the key BUTTONS as an ArrayList,
                    // which is Serializable.
                    args.putSerializable("BUTTONS", arrayListOf(ResultAction.NEXT_SONG, ResultAction.FINISH_CONTINUOUS))
                    fragment.childFragment = ResultDialogFragment().apply { arguments = args }
                    // The fragment becomes the dialog's listener, so the dialog's choice is
                    // reported back to it. The child is kept in childFragment so the commit below
                    // can add it.
                    fragment.childFragment?.let { it.listener = fragment }
                    fragment.childFragmentManager.commit {
                        // Only enter and exit slide in from the bottom; the pop-enter and pop-exit
                        // animations are 0, meaning none.
                        setCustomAnimations(
                            R.anim.enter_slide_in_bottom,
                            R.anim.exit_slide_in_bottom,
                            0,
                            0
                        )
                        // The dialog goes into the container whose id comes from binding.u. The
                        // cast to ConstraintLayout throws if that view has any other type.
                        add((fragment._binding.u as ConstraintLayout).id, fragment.childFragment!!)
                    }
                } else {
                    // Otherwise the end event is logged just like replay, with song and artist
                    // included only when karaokeInfo exists.
                    if (fragment.karaokeInfo != null) {
                        val tracker = f3_2.w(fragment.requireActivity())
                        tracker?.logScreenView(
                            screen = AnalyticsEvents.tapScoringEnd,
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
                            screen = AnalyticsEvents.tapScoringEnd,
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

                    // Reference equality is enough for enum constants. Example: a RECORDING status
                    // yields SUCCESS_WITHOUT_SAVE and any other status yields NONE. That value is
                    // handed to f3_2.j together with the activity, and the call is skipped when
                    // the fragment has no activity.
                    val saveResult = if (fragment.karaokeStatus === KaraokeStatus.RECORDING) {
                        SaveResult.SUCCESS_WITHOUT_SAVE
                    } else {
                        SaveResult.NONE
                    }

                    (fragment.activity as ScoreResultActivity?)?.let { f3_2.j(it, saveResult) }
                }
            }
            7 -> {
                // Share branch. Its analytics event carries only the scoring mode name.
                f3_2.w(fragment.requireActivity())?.logScreenView(
                    screen = AnalyticsEvents.shareScoreResult,
                    params = mapOf("sing_mode_share" to fragment.scoringModeName)
                )
                AppLogging.logger.debug()
                // The cast requires the application object to be of that application class, or it
                // throws. appConfig may be null, and in that case the share template falls back to
                // the string resource.
                val app = fragment.requireActivity().application as JoysoundPlusApp
                val config = app.configRepository.appConfig

                // Share text format from the remote app config, if present
                val snsShareFormatText :String? = config?.let { res ->
                    Objects.toString(res.config)
                    Log2.verbose()

                    // The first config entry with the key sns_share_text_format wins. A missing
                    // entry or a null value_ each give null after a warning, and the default
                    // template resource is then used.
                    res.config.find {
                        it.key == "sns_share_text_format"
                    }.let { found ->
                        if (found != null) {
                            found.value ?: null.also { AppLogging.logger.warn() }
                        } else {
                            null.also { AppLogging.logger.warn() }
                        }
                    }

                }

                // The template receives song, artist and score as its first, second and third
                // arguments, so a remote format must place its placeholders for those three
                // values.
                val tempShareText = snsShareFormatText ?: fragment.getString(R.string.score_result_share_text_default)

                // Names longer than 25 characters are cut to 24 plus an ellipsis
                val songName =
                    if(fragment.scoreResult.songName.length>25) {
                        "${fragment.scoreResult.songName.substring(0,24)}\u2026"

                    } else {
                        // Example: a 30-character title becomes its first 24 characters plus the
                        // ellipsis, 25 characters in all. A title of exactly 25 characters is kept
                        // whole.
                        fragment.scoreResult.songName
                    }

                // Artist names follow the same rule: more than 25 characters are cut to 24 plus
                // the ellipsis.
                val artistName =
                    if(fragment.scoreResult.artistName.length>25) {
                        "${fragment.scoreResult.artistName.substring(0,24)}\u2026"
                    } else {
                        fragment.scoreResult.artistName
                    }

                // The score gets three decimals in the default locale, so 92.5 becomes 92.500.
                // Some locales print a comma as the separator.
                val overallScore = String.format( "%.3f",fragment.scoreResult.scoreDetail.karaokeScore)

                // String.format ignores arguments the template does not reference. A placeholder
                // beyond the third argument, or one whose type does not fit the String argument,
                // throws.
                val shareText = String.format(tempShareText, songName, artistName, overallScore)

                // Both visibilities are captured before the views are hidden so they can be handed
                // to ScreenshotShareHandler. Reading them after the hiding below would record
                // GONE.
                val oldButtonVisibility = ((fragment.binding.n as q7_2).i as LinearLayoutCompat).visibility
                val recordButtonVisibility = ((fragment.binding.n as q7_2).c as AppCompatButton).visibility

                // Hide the buttons and the medal animation before taking the screenshot
                ((fragment.binding.n as q7_2).i as LinearLayoutCompat).visibility = View.GONE
                ((fragment.binding.n as q7_2).c as AppCompatButton).visibility = View.GONE

                (fragment.binding.d as Space).visibility = View.GONE

                ((fragment.binding.l as z50).k as MedalAnimView).visibility = View.GONE
                ((fragment.binding.l as z50).l as AppCompatImageView).visibility = View.VISIBLE

                (fragment.activity as ScoreResultActivity?)?.postToUi(0)

                // The handler carries the saved visibilities and the formatted share text to
                // shareScreenshot.
                val shareHandler = ScreenshotShareHandler(fragment=fragment, oldShareVisibility = oldButtonVisibility, oldRecordButtonVisibility = recordButtonVisibility, shareText = shareText)
                // Posting to the main looper defers the screenshot until this click handler has
                // returned. That gives pending layout and drawing for the views hidden above a
                // chance to run first.
                Handler(Looper.getMainLooper()).post {
                    fragment.shareScreenshot(shareHandler)
                }
            }
            8 -> {
                // Help branch. It opens a web page whose title and URL both come from string
                // resources.
                f3_2.w(fragment.requireActivity())?.logScreenView(screen = AnalyticsEvents.helpScoringresult, params = null)

                // The application instance serves as the intent's context, and the !! throws if it
                // is not set. Reading fragment resources and starting the activity both still
                // require the fragment to be attached.
                val context = JoysoundPlusApp.instance!!
                val intent = Intent(context, WebViewActivity::class.java).apply {
                    val url = fragment.resources
                        .getString(R.string.url_how_to_score_result)

                    val title = fragment.resources
                        .getString(R.string.score_result_help_title)


                    WebViewModel(title, url, AnalyticsHelper.ScreenType.none).let { a ->
                        putExtras(Bundle().apply {
                            putString("title", a.title)
                            putString("url", a.url)

                            // screenType is stored as a Parcelable if its class implements
                            // Parcelable, otherwise as a Serializable. If it implements neither,
                            // the extra is left out and only title and url are sent. Because the
                            // check is on the class, Parcelable wins when both apply.
                            when {
                                Parcelable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java) -> {
                                    putParcelable("screenType", a.screenType as Parcelable)
                                }
                                Serializable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java) -> {
                                    putSerializable("screenType", a.screenType as Serializable)
                                }
                            }
                        })
                    }
                }

                fragment.startActivity(intent)
            }
            9 -> {
                AppLogging.logger.debug()
                // The reload posts again the voice range (lowest and highest note) and song number
                // saved in the current result. The analytics event is logged only after the request has been
                // issued.
                fragment.scoreViewModel.requestScore(fragment.scoreResult.scoreDetail.voiceRangeMin, fragment.scoreResult.scoreDetail.voiceRangeMax, fragment.scoreResult.selSongNo)
                f3_2.w(fragment.requireActivity())?.logScreenView(screen = AnalyticsEvents.voiceRangeReloadScoreResult, params = null)
            }
            // Codes 10, 11 and the default branch each key their view-model request on selSongNo
            // from the current result.
            10 -> {
                AppLogging.logger.debug()
                fragment.scoreViewModel.fetchScoreDetail(fragment.scoreResult.selSongNo)
            }
            11 -> {
                AppLogging.logger.debug()
                // Song details are fetched for the same selSongNo that the score-detail fetch
                // uses.
                fragment.scoreViewModel.fetchSongDetail(fragment.scoreResult.selSongNo)
            }
            else -> {
                AppLogging.logger.debug()

                // Any code not matched above lands here, so an unexpected requestCode triggers a
                // song refresh rather than an error.
                fragment.scoreViewModel.refreshSong(fragment.scoreResult.selSongNo)
            }
        }
    }

}
