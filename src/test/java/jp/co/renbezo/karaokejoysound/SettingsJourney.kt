package jp.co.renbezo.karaokejoysound

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import jp.co.renbezo.karaokejoysound.ui.dialog.NicknameRegisterDialogFragment
import jp.co.renbezo.karaokejoysound.ui.web.WebViewActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import jp.co.renbezo.karaokejoysound.ui.information.AppInfoFragment
import jp.co.renbezo.karaokejoysound.ui.information.license.LicenseInfoFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsBluetoothFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsPerformanceFragment
import com.google.android.material.slider.Slider
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsNicknameFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageDeleteFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsVoiceRangeFragment
import jp.co.renbezo.karaokeplus.R
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Test helper: the Settings tab and its screens, reached from the main screen by the app's own
 * taps; each screen reached goes to [screens].
 */
class SettingsJourney(val run: FirstRun, val screens: Screens) {

    fun tap(main: MainActivity, id: Int) = tap(main.window.decorView, id)

    fun tap(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        screens.waitFor("the tap on ${root.resources.getResourceEntryName(id)}") { true }
    }

    /** Opens the Settings tab and waits until the ranking toggles show the server's profile and its load has ended. */
    fun openSettings(main: MainActivity): SettingsFragment {
        tap(main, R.id.fragment_settings)
        return settingsLoaded(main)
    }

    /** Waits for that on the settings screen (each resume loads again; a join tapped meanwhile is ignored). */
    fun settingsLoaded(main: MainActivity): SettingsFragment {
        screens.waitFor("the settings screen") {
            (run.shownFragment(main) as? SettingsFragment)?.getSettingsViewModel()
                ?.let { it.joinStatusView.value != null && it.stateView.value !is app.model.LoadingResponse } == true
        }
        return run.shownFragment(main) as SettingsFragment
    }

    /** From the settings screen, opens the performance screen; returns its slider. */
    fun openPerformance(main: MainActivity): Slider {
        tap(main, R.id.performance_setting_view)
        screens.waitFor("the performance screen") { run.shownFragment(main) is SettingsPerformanceFragment }
        return main.findViewById(R.id.performance_slider)
    }

    /** From the settings screen, opens the Bluetooth latency screen. */
    fun openBluetooth(main: MainActivity): SettingsBluetoothFragment {
        tap(main, R.id.bluetooth_setting_view)
        screens.waitFor("the Bluetooth screen") { run.shownFragment(main) is SettingsBluetoothFragment }
        return run.shownFragment(main) as SettingsBluetoothFragment
    }

    /** From the settings screen (with its voice-range row shown), opens the voice range once it is loaded. */
    fun openVoiceRange(main: MainActivity): SettingsVoiceRangeFragment {
        screens.waitFor("the voice-range row") { main.findViewById<View>(R.id.voice_range_area_view).visibility == View.VISIBLE }
        tap(main, R.id.voice_range_view)
        screens.waitFor("the voice range") {
            (run.shownFragment(main) as? SettingsVoiceRangeFragment)?.viewModel?.isLoading?.value == false
        }
        return run.shownFragment(main) as SettingsVoiceRangeFragment
    }

    /** On the nickname screen (opened from settings), types a name and taps save. */
    fun saveNickname(main: MainActivity, name: String) {
        main.findViewById<EditText>(R.id.nickname_text).setText(name)
        tap(main, R.id.update_nickname_button)
        screens.waitFor("the nickname reply") {
            run.shownFragment(main) !is SettingsNicknameFragment ||
                main.findViewById<View>(R.id.progress_view).visibility == View.GONE
        }
    }

    /** Opens the side menu and taps its entry titled [title]. */
    fun openMenuItem(main: MainActivity, title: Int) {
        tap(main, R.id.header_menu_button)
        val menu = main.findViewById<ViewGroup>(R.id.side_menu)
        (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { (it as TextView).text == main.getString(title) }.performClick()
        screens.waitFor("the menu entry") { true }
    }

    /**
     * From the main screen, the header's notice button opens the notice page, whose Nickname link
     * (jkr://nickname_dialog) opens the nickname register dialog; returns it once shown.
     */
    fun openNicknameDialog(main: MainActivity): NicknameRegisterDialogFragment {
        tap(main, R.id.header_notice_button)
        screens.waitFor("the notice page") { shadowOf(main).peekNextStartedActivity() != null }
        val web = run.start(shadowOf(main).nextStartedActivity) as WebViewActivity
        screens.waitFor("the notice page's links") { true }
        LinksJourney.tap(web, LinksJourney.pageLinks(web).first { it == "jkr://nickname_dialog" })
        screens.waitFor("the nickname register dialog") { nicknameDialog(web)?.dialog?.isShowing == true }
        return nicknameDialog(web)!!
    }

    private fun nicknameDialog(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NicknameRegisterDialogFragment>().firstOrNull()

    /** In the register dialog, types [name] and taps Register; waits for the server's answer. */
    fun registerNickname(dialog: NicknameRegisterDialogFragment, name: String) {
        val root = dialog.requireView()
        root.findViewById<EditText>(R.id.edit_nickname).setText(name)
        root.findViewById<View>(R.id.button_for_submit).performClick()
        screens.waitFor("the nickname reply") { root.findViewById<View>(R.id.progress_view).visibility == View.GONE }
    }

    fun walk(main: MainActivity) {
        // The notice page's Nickname link: the register dialog refuses a filtered word, then registers a name.
        val dialog = openNicknameDialog(main)
        val window = dialog.dialog!!.window!!.decorView
        screens.save(window, "nickname-register-dialog")
        registerNickname(dialog, "badword")
        screens.save(window, "nickname-register-refused")
        registerNickname(dialog, "Karaoke")
        screens.save(window, "nickname-register-registered")
        tap(window, R.id.close_button_for_registered_mime_dialog)
        openSettings(main)
        screens.save(main, "settings")
        // The free user's Settings tab: the voice-range row is for Standard or running bonus time.
        val voiceRange = main.findViewById<View>(R.id.voice_range_area_view)
        println("Voice-range row on the free user's Settings tab: " + if (voiceRange.isShown) "shown" else "hidden")
        // Nickname: a refused word shows the server's refusal, an accepted one goes back.
        tap(main, R.id.nickname_view)
        screens.waitFor("the nickname screen") { run.shownFragment(main) is SettingsNicknameFragment }
        screens.save(main, "nickname")
        saveNickname(main, "badword")
        screens.save(main, "nickname-refused")
        saveNickname(main, "Singer")
        // Joining the ranking, read back from the server's profile.
        val settings = settingsLoaded(main)
        tap(main, R.id.join_score_ranking_toggle)
        screens.waitFor("the ranking join") { settings.getSettingsViewModel().joinStatusView.value == true }
        screens.save(main, "settings-joined")
        check(main.findViewById<ToggleButton>(R.id.join_score_ranking_toggle).isChecked)
        // App information and licences, from the side menu.
        openMenuItem(main, R.string.side_menu_app_information)
        screens.waitFor("the app information screen") { run.shownFragment(main) is AppInfoFragment }
        screens.save(main, "app-information")
        tap(main, R.id.app_info_license)
        screens.waitFor("the licence screen") { run.shownFragment(main) is LicenseInfoFragment }
        screens.save(main, "licences")
        // Back to settings by the screens' own header buttons, then deleting the account ID,
        // confirmed in the alert: the app starts over.
        tap(main, R.id.title_header_close)
        tap(main, R.id.title_header_back)
        screens.waitFor("the settings screen again") { run.shownFragment(main) is SettingsFragment }
        // Bluetooth latency: the stored correction, set back to 0 by the reset button.
        openBluetooth(main)
        screens.save(main, "bluetooth")
        tap(main, R.id.reset_bluetooth_button)
        screens.save(main, "bluetooth-reset")
        tap(main, R.id.title_header_close)
        screens.waitFor("the settings screen again") { run.shownFragment(main) is SettingsFragment }
        // Performance: the slider's level is kept in the preferences.
        openPerformance(main).value = 4f
        screens.save(main, "performance")
        tap(main, R.id.title_header_back)
        screens.waitFor("the settings screen again") { run.shownFragment(main) is SettingsFragment }
        tap(main, R.id.mypage_delete_view)
        screens.waitFor("the delete screen") { run.shownFragment(main) is SettingsMypageDeleteFragment }
        screens.save(main, "delete")
        deleteAccount(main)
    }

    /** On the delete screen: taps delete and confirms; returns the intent the app starts over with. */
    fun deleteAccount(main: MainActivity) = main.let {
        tap(main, R.id.delete_button)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity
    }
}
