package jp.co.renbezo.karaokejoysound

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.karaoke.playback.KaraokeFragment
import app.karaoke.playback.ScoreResultFragment
import app.model.KaraokeStatus
import app.playlist.AdConfirmDialog
import app.playlist.FreeLimitDialogFragment
import app.model.ScoreResult
import app.recording.RecInfo
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.engine.LiveEffectStandIn
import java.io.File
import kotlin.concurrent.thread

/**
 * Test helper: a song sung from its detail (opened by the app's show_song link, Sing and the
 * earphone notice tapped), and its score result (ScoreResultActivity) opened with the intent
 * KaraokeActivity builds.
 */
class ScoreResultJourney(val screens: Screens) {

    lateinit var run: FirstRun

    /** The intent the last Sing tap started. */
    lateinit var singIntent: Intent

    /** The main screen [sing] opened the song's detail on. */
    lateinit var main: MainActivity

    /** The dialog of the last next song's gate ([nextSong], [nextFromSheet]), null when there was none. */
    var lastGate: DialogFragment? = null

    /**
     * Sing on song [songNo]'s detail (its ghost toggle tapped when [ghost], its scoring toggle
     * switched to [scoring] first), on a fresh install or, unless [fresh], on this one once the
     * detail has the best score posted before; returns the session's KaraokeInfo from the intent
     * Sing starts.
     */
    fun sing(songNo: String, scoring: Boolean = false, ghost: Boolean = false, fresh: Boolean = true): KaraokeInfo {
        if (fresh) {
            run = FirstRun(screens)
            run.showMain(run.toMain())
        }
        main = PlansJourney(screens).openLink("jkr://show_song?slc=$songNo", MainActivity::class.java) as MainActivity
        val detail = DetailJourney(run, screens, main)
        screens.waitFor("the song detail") { detail.shown()?.view != null && detail.text(R.id.music_detail_header_title).isNotEmpty() }
        if (!fresh) screens.waitFor("the best score") { detail.detail().viewModel.tempoFlow.value != null }
        if (ghost) {
            screens.waitFor("the recording lookup") { detail.detail().viewModel.errorFlow.value == true }
            detail.detail().requireView().findViewById<View>(R.id.song_set_ghost_mode_toggle_button).performClick()
        }
        val toggle = detail.detail().requireView().findViewById<android.widget.CompoundButton>(R.id.song_set_scoring_mode_toggle_button)
        if (toggle.isChecked != scoring) toggle.performClick()
        singIntent = detail.sing()
        return singIntent.getSerializableExtra("karaoke_info") as KaraokeInfo
    }

    /** The lifecycle of the score result [open] opened last. */
    lateinit var opened: ActivityController<ScoreResultActivity>

    /** The score result that KaraokeActivity's intent opens for [result], and its fragment. */
    fun open(result: ScoreResult, status: KaraokeStatus, info: KaraokeInfo?): Pair<ScoreResultActivity, ScoreResultFragment> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ScoreResultActivity::class.java)
            .putExtra("score_result", result).putExtra("karaoke_status", status)
        if (info != null) intent.putExtra("karaoke_info", info)
        opened = Robolectric.buildActivity(ScoreResultActivity::class.java, intent).setup()
        val host = opened.get()
        return host to host.scoreResultFragment
    }

    /**
     * A playlist's song's result: End, then the result dialog's next song (for a free user within
     * the day's three songs, its ad offer's Show ad: the ad the result keeps loaded is watched);
     * returns the karaoke screen's intent that the next song starts, or null when the result closes
     * or shows its free-limit dialog instead.
     */
    fun nextSong(result: ScoreResultActivity): Intent? {
        val fragment = result.scoreResultFragment
        fragment.binding.f.performClick()
        screens.waitFor("the result dialog") { fragment.childFragment?.view != null }
        screens.save(result, "result-dialog")
        fragment.childFragment!!.requireView().findViewById<View>(R.id.result_dialog_next_song).performClick()
        return goOn(result)
    }

    /**
     * A playlist's song sung unscored to its end: the karaoke screen's sheet, then its next song
     * without saving (with its ad offer's Show ad, as [nextSong]); returns the karaoke screen's
     * intent that the next song starts, or null when the screen closes or shows its free-limit
     * dialog instead.
     */
    fun nextFromSheet(karaoke: KaraokeActivity): Intent? {
        val player = karaoke.supportFragmentManager.fragments.filterIsInstance<KaraokeFragment>().first()
        val sheet = { player.childFragmentManager.findFragmentByTag("action_sheet") as DialogFragment? }
        screens.waitFor("the song's end and the result sheet", 60) { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.result_dialog_next_song_without_save).performClick()
        return goOn(karaoke)
    }

    /** The dialog of the next song's gate that [activity] shows: the ad offer or the free-limit dialog. */
    fun gate(activity: FragmentActivity): DialogFragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().firstOrNull { (it is AdConfirmDialog || it is FreeLimitDialogFragment) && it.dialog?.isShowing == true }

    private fun goOn(activity: FragmentActivity): Intent? {
        val started = { shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing }
        screens.waitFor("the next song, its gate or the end") { started() || gate(activity) != null }
        val offer = gate(activity)
        lastGate = offer
        if (offer is FreeLimitDialogFragment) return null
        if (offer != null) {
            offer.requireView().findViewById<View>(R.id.show_ad_button).performClick()
            screens.waitFor("the next song or the end") { started() }
        }
        return shadowOf(activity).nextStartedActivity
    }

    /** The result's Share: the ACTION_SEND that the share sheet (a chooser) is given. */
    fun share(result: ScoreResultActivity): Intent {
        result.scoreResultFragment.requireView().findViewById<View>(R.id.score_result_share).performClick()
        screens.waitFor("the share sheet") { shadowOf(result).peekNextStartedActivity() != null }
        val chooser = shadowOf(result).nextStartedActivity
        check(chooser.action == Intent.ACTION_CHOOSER) { chooser.toString() }
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /** The result's Help: the web view it opens, and the page it loads. */
    fun help(run: FirstRun, result: ScoreResultActivity): Pair<Intent, String> {
        result.scoreResultFragment.requireView().findViewById<View>(R.id.score_result_help).performClick()
        val intent = shadowOf(result).nextStartedActivity
        val web = run.start(intent)
        val page = shadowOf(web.findViewById<android.webkit.WebView>(R.id.webview))
        screens.waitFor("the how-to page") { page.lastLoadedUrl != null }
        screens.save(web, "score-result-help")
        return intent to page.lastLoadedUrl
    }

    /**
     * The karaoke screen that Sing started ([sing]) with the microphone allowed and [voice] sung
     * into it (silence when null), played to its end; returns the score result it opens, once the
     * score shows, and the karaoke screen.
     */
    fun singToResult(run: FirstRun, sing: Intent, voice: File?): Pair<KaraokeActivity, ScoreResultActivity> {
        val karaoke = singInto(run, sing, voice)
        screens.waitFor("the song's end and the score result", 60) { shadowOf(karaoke).peekNextStartedActivity() != null }
        val result = run.start(shadowOf(karaoke).nextStartedActivity) as ScoreResultActivity
        screens.waitFor("the score") { (result.scoreResultFragment.binding.saveStatus as TextView).text.isNotEmpty() }
        sections(result.scoreResultFragment)
        screens.save(result, "score-result")
        return karaoke to result
    }

    /** Waits for the result's sections that its requests fill: the ranking, the key range, the voice range and the plan check. */
    fun sections(fragment: ScoreResultFragment) {
        val model = fragment.scoreViewModel
        screens.waitFor("the ranking, key range, voice range and plan check") {
            listOf(model.scoreState, model.resultState, model.pitchState, model.shareState).all { it.value != null }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The karaoke screen that [sing] starts with the microphone allowed and [voice] (silence when null) sung into it. */
    fun singInto(run: FirstRun, sing: Intent, voice: File?, name: String = "karaoke"): KaraokeActivity {
        shadowOf(ApplicationProvider.getApplicationContext<JoysoundPlusApp>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        if (voice != null) System.setProperty(LiveEffectStandIn.VOICE_WAV, voice.path) else System.clearProperty(LiveEffectStandIn.VOICE_WAV)
        return play(run, sing, name)
    }

    /**
     * An unscored song that Sing started ([sing]) recorded with [voice] to its end: the result
     * sheet's Save stores the recording and closes the screen; returns the stored recordings.
     */
    fun singAndSave(run: FirstRun, sing: Intent, voice: File?): List<RecInfo> {
        val karaoke = singInto(run, sing, voice, "karaoke-recording")
        val player = karaoke.supportFragmentManager.fragments.filterIsInstance<KaraokeFragment>().first()
        val sheet = { player.childFragmentManager.findFragmentByTag("action_sheet") as DialogFragment? }
        screens.waitFor("the song's end and the result sheet", 60) { sheet()?.view != null }
        screens.save(sheet()!!.requireDialog().window!!.decorView, "result-sheet")
        sheet()!!.requireView().findViewById<View>(R.id.result_dialog_save_song).performClick()
        screens.waitFor("the save") { karaoke.isFinishing }
        return recordings()
    }

    /** The score result's Save tapped: it stores the recording and closes; returns the stored recordings. */
    fun saveFromResult(result: ScoreResultActivity): List<RecInfo> {
        result.scoreResultFragment.requireView().findViewById<View>(R.id.score_result_save).performClick()
        screens.waitFor("the save") { result.isFinishing }
        return recordings()
    }

    private fun recordings(): List<RecInfo> {
        var saved = emptyList<RecInfo>()
        thread { saved = JoysoundPlusApp.database.getDao().getAll() }.join()
        return saved
    }

    /** The karaoke screen that [intent] starts, once its song plays (screenshot [name]). */
    fun play(run: FirstRun, intent: Intent, name: String): KaraokeActivity {
        val karaoke = run.start(intent) as KaraokeActivity
        val player = karaoke.supportFragmentManager.fragments.filterIsInstance<KaraokeFragment>().first()
        screens.waitFor("the song to play") { player.viewModel3.isPlaying.value == true }
        screens.save(karaoke, name)
        return karaoke
    }

    /** Sing again on the score result: the karaoke screen it starts, once the song plays again. */
    fun singAgain(run: FirstRun, result: ScoreResultActivity): KaraokeActivity {
        result.scoreResultFragment.requireView().findViewById<android.view.View>(R.id.score_result_replay).performClick()
        return play(run, shadowOf(result).nextStartedActivity, "sing-again")
    }
}
