package jp.co.renbezo.karaokejoysound

import android.view.View
import android.widget.TextView
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.SuccessResult
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile
import jp.co.renbezo.karaokejoysound.entity.VoiceRange
import jp.co.renbezo.karaokejoysound.ui.information.license.LicenseInfoFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageDeleteFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess

/** The Settings tab and its screens, reached by the app's own taps, and the rules under them. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    private val repository get() = JoysoundPlusApp.instance!!.userRepository as SongRemoteRepository

    private fun profile() = runBlocking { (repository.fetchUserProfile() as SuccessResult).data as ScoreRankingProfile }

    /** The main screen after a fresh install, with the journey's taps. */
    private fun start(): Pair<SettingsJourney, MainActivity> {
        val screens = Screens(null)
        val run = FirstRun(screens)
        return SettingsJourney(run, screens) to run.showMain(run.toMain())
    }

    @Test
    fun settingsTogglesReachTheServerAndThePreferences() {
        val (journey, main) = start()
        val settings = journey.openSettings(main)
        assertEquals(false, settings.getSettingsViewModel().joinStatusView.value)
        // Joining needs a nickname first.
        runBlocking { repository.updateNickname("Singer") }
        journey.tap(main, R.id.join_score_ranking_toggle)
        journey.screens.waitFor("the join") { settings.getSettingsViewModel().joinStatusView.value == true }
        assertEquals(1, profile().participatingInRanking)
        journey.tap(main, R.id.background_slide_toggle)
        assertEquals(false, PreferenceStore().getBooleanValue(PrefKey.BG_SLIDE_ANIM))
    }

    @Test
    fun nicknameWithAFilteredWordIsRefusedAndSpacesAreDropped() = runBlocking {
        repository.registerUser()
        val refused = repository.updateNickname("my badword") as ErrorResult
        assertEquals(ErrorCode.NICKNAME_TABOO_WORD, refused.error.type)
        assertTrue(repository.updateNickname("Star Singer") is SuccessResult)
        assertEquals("StarSinger", profile().nickname)
    }

    @Test
    fun deletingTheAccountIdClearsTheStoredUserAndStartsOver() {
        val (journey, main) = start()
        journey.openSettings(main)
        journey.tap(main, R.id.mypage_delete_view)
        assertTrue(journey.run.shownFragment(main) is SettingsMypageDeleteFragment)
        val restart = journey.deleteAccount(main)
        assertNull(repository.getStoredUser())
        assertEquals(main.packageManager.getLaunchIntentForPackage(main.packageName)!!.component, restart!!.component)
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun bluetoothResetSetsTheStoredLatencyBackToZero() {
        val (journey, main) = start()
        PreferenceStore().putIntValue(PrefKey.BLUETOOTH_LATENCY, 40)
        journey.openSettings(main)
        journey.openBluetooth(main)
        val label = main.findViewById<TextView>(R.id.bluetooth_value_text)
        assertEquals("40 ms", label.text.toString())
        journey.tap(main, R.id.reset_bluetooth_button)
        assertEquals(0, PreferenceStore().getIntValue(PrefKey.BLUETOOTH_LATENCY))
        assertEquals("0 ms", label.text.toString())
    }

    @Test
    fun voiceRangeNeedsThreeScoredSongsAndIsReset() {
        val (journey, main) = start()
        journey.giveBonusTime()
        runBlocking { listOf("100001", "100002").forEach { repository.addVoiceRange(it, 50, 62) } }
        journey.openSettings(main)
        journey.openVoiceRange(main)
        val notice = main.findViewById<View>(R.id.voice_range_less_than_three)
        assertEquals(View.VISIBLE, notice.visibility)
        // A third song's range: back and in again, the screen loads it on resume.
        runBlocking { repository.addVoiceRange("100003", 48, 60) }
        journey.tap(main, R.id.title_header_back)
        journey.openVoiceRange(main)
        assertEquals(View.GONE, main.findViewById<View>(R.id.voice_range_less_than_three).visibility)
        journey.tap(main, R.id.voice_range_reset_button)
        journey.screens.waitFor("the reset") { main.findViewById<View>(R.id.voice_range_less_than_three).visibility == View.VISIBLE }
        val range = runBlocking { (repository.fetchMyCenterInfo() as SuccessResult).data as VoiceRange }
        assertEquals(0, range.numberOfSongs)
    }

    @Test
    fun appInformationOpensTheLicences() {
        val (journey, main) = start()
        journey.openMenuItem(main, R.string.side_menu_app_information)
        journey.tap(main, R.id.app_info_license)
        assertTrue(journey.run.shownFragment(main) is LicenseInfoFragment)
    }
}
