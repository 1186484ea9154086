/*
 * Drives the Settings tab and its screens through SettingsJourney, then checks the result where it
 * is kept: in the server replacement, read through the app's repository, or in PreferenceStore.
 * Each UI test gets a fresh main screen from start(), and the journey's taps and waits settle the
 * main looper before each check. Some tests call the repository directly. They use it to set a
 * precondition, such as a nickname or voice ranges, or to get the server's own refusal text to
 * compare with the screen.
 */
package jp.co.renbezo.karaokejoysound

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import api.UserServiceHolder
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.SuccessResult
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile
import jp.co.renbezo.karaokejoysound.entity.VoiceRange
import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddSongScoreFragment
import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddVoiceRangeFragment
import jp.co.renbezo.karaokejoysound.ui.debug.DebugBillingFragment
import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment
import jp.co.renbezo.karaokejoysound.ui.information.license.LicenseInfoFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageDeleteFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * Runs once before any test in the class, so the app's service holders see the server
     * replacement's URL the first time they are used.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    /**
     * A getter, so every use reads the current JoysoundPlusApp instance; the cast throws if that
     * repository is of another type.
     */
    private val repository get() = JoysoundPlusApp.instance!!.userRepository as SongRemoteRepository

    /**
     * Blocks until the profile arrives. If the server answers with an error or other data, a cast
     * throws and the test fails.
     */
    private fun profile() = runBlocking { (repository.fetchUserProfile() as SuccessResult).data as ScoreRankingProfile }

    /** The main screen after a fresh install, with the journey's taps. */
    private fun start(): Pair<SettingsJourney, MainActivity> {
        val screens = Screens(null)
        val run = FirstRun(screens)
        // The journey gets the same FirstRun and Screens that reached the main screen, so its
        // shownFragment lookups and waits use them.
        return SettingsJourney(run, screens) to run.showMain(run.toMain())
    }

    @Test
    fun settingsTogglesReachTheServerAndThePreferences() {
        val (journey, main) = start()
        val settings = journey.openSettings(main)
        // A fresh install starts out of the ranking.
        assertEquals(false, settings.getSettingsViewModel().joinStatusView.value)
        // Joining needs a nickname first.
        runBlocking { repository.updateNickname("Singer") }
        // Only after the nickname is set does the toggle tap go ahead; the join is then awaited
        // because the view model updates after the server replies.
        journey.tap(main, R.id.join_score_ranking_toggle)
        journey.screens.waitFor("the join") { settings.getSettingsViewModel().joinStatusView.value == true }
        // The server's profile, not only the toggle, must show the join.
        assertEquals(1, profile().participatingInRanking)
        journey.tap(main, R.id.background_slide_toggle)
        // The background-slide toggle writes the preference directly; no server call is involved.
        assertEquals(false, PreferenceStore().getBooleanValue(PrefKey.BG_SLIDE_ANIM))
    }

    @Test
    fun nicknameWithAFilteredWordIsRefusedAndSpacesAreDropped() = runBlocking {
        // No start() runs here, so a user is registered before any nickname call.
        repository.registerUser()
        // "my badword" holds the filtered word, so the cast to ErrorResult is itself part of the
        // check.
        val refused = repository.updateNickname("my badword") as ErrorResult
        assertEquals(ErrorCode.NICKNAME_TABOO_WORD, refused.error.type)
        assertTrue(repository.updateNickname("Star Singer") is SuccessResult)
        // The space in "Star Singer" is gone in the stored name: "StarSinger".
        assertEquals("StarSinger", profile().nickname)
    }

    @Test
    fun deletingTheAccountIdClearsTheStoredUserAndStartsOver() {
        val (journey, main) = start()
        journey.openSettings(main)
        journey.tap(main, R.id.mypage_delete_view)
        assertTrue(journey.run.shownFragment(main) is SettingsMypageDeleteFragment)
        // deleteAccount returns the intent started by the activity or, failing that, by the
        // application.
        val restart = journey.deleteAccount(main)
        assertNull(repository.getStoredUser())
        // The restart must target the package's launch activity, so the app starts over from its
        // entry point. A null intent fails the test here.
        assertEquals(main.packageManager.getLaunchIntentForPackage(main.packageName)!!.component, restart!!.component)
        // The process is also killed, so no state from the deleted account stays in memory.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun bluetoothResetSetsTheStoredLatencyBackToZero() {
        val (journey, main) = start()
        // Stored before the screens open, so the Bluetooth screen reads 40 when it is created.
        PreferenceStore().putIntValue(PrefKey.BLUETOOTH_LATENCY, 40)
        journey.openSettings(main)
        journey.openBluetooth(main)
        val label = main.findViewById<TextView>(R.id.bluetooth_value_text)
        assertEquals("40 ms", label.text.toString())
        journey.tap(main, R.id.reset_bluetooth_button)
        assertEquals(0, PreferenceStore().getIntValue(PrefKey.BLUETOOTH_LATENCY))
        // The reset changes both the stored value and the label, with no reopening.
        assertEquals("0 ms", label.text.toString())
    }

    @Test
    fun voiceRangeNeedsThreeScoredSongsAndIsReset() {
        val (journey, main) = start()
        // Bonus time (a ticket made by the server replacement's debug call) shows the voice-range row.
        runBlocking { JoysoundPlusApp.instance!!.bonusTimeRepository.registerBonusTime(TestStart.createBonusTicket(60)) }
        runBlocking { listOf("100001", "100002").forEach { repository.addVoiceRange(it, 50, 62) } }
        journey.openSettings(main)
        journey.openVoiceRange(main)
        val notice = main.findViewById<View>(R.id.voice_range_less_than_three)
        // Two scored songs are fewer than three, so the notice shows.
        assertEquals(View.VISIBLE, notice.visibility)
        // A third song's range: back and in again, the screen loads it on resume.
        runBlocking { repository.addVoiceRange("100003", 48, 60) }
        journey.tap(main, R.id.title_header_back)
        // Back and in again, so the screen reloads and now sees three songs.
        journey.openVoiceRange(main)
        assertEquals(View.GONE, main.findViewById<View>(R.id.voice_range_less_than_three).visibility)
        // Three songs: the range is drawn on the piano and can be reset.
        assertTrue(main.findViewById<ImageView>(R.id.settings_voice_range_image).drawable is BitmapDrawable)
        assertTrue(main.findViewById<View>(R.id.voice_range_reset_button).isEnabled)
        journey.tap(main, R.id.voice_range_reset_button)
        // The reset is awaited by the notice coming back, since the screen reloads after the
        // server call.
        journey.screens.waitFor("the reset") { main.findViewById<View>(R.id.voice_range_less_than_three).visibility == View.VISIBLE }
        val range = runBlocking { (repository.fetchMyCenterInfo() as SuccessResult).data as VoiceRange }
        // The server now counts no songs, and the reset button is disabled again.
        assertEquals(0, range.numberOfSongs)
        assertFalse(main.findViewById<View>(R.id.voice_range_reset_button).isEnabled)
    }

    @Test
    fun nicknameRegisterDialogFromTheNoticePageRegistersTheName() {
        val (journey, main) = start()
        val dialog = journey.openNicknameDialog(main)
        journey.registerNickname(dialog, "Karaoke")
        val root = dialog.requireView()
        // After success, the dialog switches from the register panel to the registered panel with
        // the new name.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.registered_mime_dialog).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.register_dialog).visibility)
        assertEquals("Registered as \"Karaoke\"", root.findViewById<TextView>(R.id.my_nickname).text.toString())
        assertEquals("Karaoke", profile().nickname)
        journey.tap(root, R.id.close_button_for_registered_mime_dialog)
        // Close removes the dialog fragment, not just its panel.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun nicknameRegisterDialogShowsTheFiltersRefusalAndLaterKeepsTheDefault() {
        val (journey, main) = start()
        val dialog = journey.openNicknameDialog(main)
        val root = dialog.requireView()
        // An empty field can't be sent.
        assertFalse(root.findViewById<View>(R.id.button_for_submit).isEnabled)
        journey.registerNickname(dialog, "my badword")
        // The same word is sent again through the repository, only to get the server's refusal
        // text for the comparison below.
        val refusal = runBlocking { (repository.updateNickname("my badword") as ErrorResult).error.message }
        // The snackbar sits in the dialog's own window, not in the activity's.
        val snackbar = dialog.dialog!!.window!!.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(refusal, snackbar.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.register_dialog).visibility)
        // The refused name never reached the profile, which still has no nickname.
        assertNull(profile().nickname)
        // Later keeps the default nickname and says so; nothing is sent.
        journey.tap(root, R.id.later_button_view)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.registered_default_dialog).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.register_dialog).visibility)
        // Later sends nothing, so the profile nickname stays null while the default panel shows.
        assertNull(profile().nickname)
    }

    @Test
    fun performanceLevelChosenOnTheSliderIsSavedAndShownAgain() {
        val (journey, main) = start()
        journey.openSettings(main)
        var slider = journey.openPerformance(main)
        // Nothing saved: level 3.
        assertEquals(3f, slider.value)
        // With no value stored, the slider still shows 3, its starting level.
        assertNull(PreferenceStore().getIntValue(PrefKey.PERFORMANCE))
        slider.value = 5f
        // Moving the slider stores the level at once, with no save tap.
        assertEquals(5, PreferenceStore().getIntValue(PrefKey.PERFORMANCE))
        journey.tap(main, R.id.title_header_back)
        slider = journey.openPerformance(main)
        // Reopening the screen reads the stored 5 back onto the slider.
        assertEquals(5f, slider.value)
        // The debug values stay hidden outside the debug mode.
        assertEquals(View.GONE, main.findViewById<View>(R.id.debug_performance_value).visibility)
    }

    @Test
    fun appInformationOpensTheLicences() {
        val (journey, main) = start()
        journey.openMenuItem(main, R.string.side_menu_app_information)
        journey.tap(main, R.id.app_info_license)
        assertTrue(journey.run.shownFragment(main) is LicenseInfoFragment)
    }

    /**
     * The debug menu. Only a debug build's side menu opens it and the build type is RELEASE, so
     * the test opens it through MainActivity.openDebugMenu, the entry's own call; its screens are
     * then reached by their taps.
     */
    @Test
    fun debugScreensPostAScoreAVoiceRangeAndTheStoredPurchase() {
        val (journey, main) = start()
        val (run, screens) = journey.run to journey.screens
        // The debug menu is opened by the side-menu entry's own call.
        main.openDebugMenu()
        screens.waitFor("the debug menu") { run.shownFragment(main) is DebugTopFragment }
        // A storage threshold that is no number is refused with a message.
        main.findViewById<EditText>(R.id.debug_storage_text).setText("abc")
        journey.tap(main, R.id.debug_change_storage_button)
        // A non-numeric threshold is refused in an alert. It is dismissed before the rest of the
        // test.
        val refused = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("容量指定が不正です", refused.findViewById<TextView>(android.R.id.message).text.toString())
        refused.dismiss()

        // Opens a debug screen, fills the given fields, posts, and waits for the success snackbar.
        // It then goes back to the debug menu, so the next call can tap its row again.
        fun submit(open: Int, screen: Class<*>, values: Map<Int, String>, button: Int) {
            journey.tap(main, open)
            screens.waitFor("the debug screen") { screen.isInstance(run.shownFragment(main)) }
            values.forEach { (id, text) -> main.findViewById<EditText>(id).setText(text) }
            journey.tap(main, button)
            screens.waitFor("the post") {
                main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "登録しました"
            }
            main.onBackPressedDispatcher.onBackPressed()
            screens.waitFor("the debug menu") { run.shownFragment(main) is DebugTopFragment }
        }
        submit(R.id.debug_score_ranking_view, DebugAddSongScoreFragment::class.java,
            mapOf(R.id.debug_selSongNo_text to "100001", R.id.debug_score_text to "88.5", R.id.debug_rank_text to "2"),
            R.id.debug_add_song_score_button)
        // Reads song 100001's score history straight from the user service. A single 88.5 entry
        // means the debug post stored exactly that score.
        val scores = runBlocking { UserServiceHolder.userService.getScoreHistories("100001", "new", 1, 20).body()!! }
        assertEquals(listOf(88.5f), scores.data.map { it.score!!.toFloat() })

        submit(R.id.debug_voice_range_view, DebugAddVoiceRangeFragment::class.java,
            mapOf(R.id.debug_selSongNo_text to "100002", R.id.debug_min_range_text to "50", R.id.debug_max_range_text to "62"),
            R.id.debug_add_voice_range_button)
        val range = runBlocking { (JoysoundPlusApp.instance!!.userRepository.fetchMyCenterInfo() as SuccessResult).data as VoiceRange }
        // Center info holds exactly the posted bounds 50 and 62 and a count of 1.
        assertEquals(VoiceRange(62, 50, 1), range)

        journey.tap(main, R.id.debug_billing_view)
        screens.waitFor("the billing screen") { run.shownFragment(main) is DebugBillingFragment }
        // The recordable songs: the stored purchase (none on a fresh install) is posted to the server.
        journey.tap(main, R.id.show_rec_songs_button)
        val text = main.findViewById<TextView>(R.id.debug_billing_text)
        // The wait only needs the text to start with the bracketed heading; the assert then checks
        // that the whole first line is that heading.
        screens.waitFor("the recordable songs") { text.text.startsWith("[録音可能曲情報取得") }
        assertEquals("[録音可能曲情報取得]", text.text.lines().first())
    }
}
