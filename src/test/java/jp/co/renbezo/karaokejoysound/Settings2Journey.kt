package jp.co.renbezo.karaokejoysound

import android.widget.Button
import android.widget.EditText
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageAccountFragment
import android.widget.NumberPicker
import android.widget.TextView
import jp.co.renbezo.karaokeplus.R
import org.robolectric.shadows.ShadowDialog

/** Test helper for the settings screens that join later, reached by the app's own taps from the main screen. */
class Settings2Journey(private val screens: Screens) {
    private val settings = SettingsJourney(FirstRun(screens), screens)

    /** Settings tab, Bluetooth latency, its set button: [latency] chosen in the picker is saved; returns the screen's label. */
    fun pickLatency(main: MainActivity, latency: Int): TextView {
        settings.openSettings(main)
        settings.openBluetooth(main)
        screens.save(main, "bluetooth")
        settings.tap(main, R.id.set_bluetooth_button)
        screens.waitFor("the latency picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.bluetooth_picker)
        picker.value = picker.displayedValues.indexOfFirst { it.startsWith("$latency ") }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.resist_bluetooth_button).performClick()
        screens.save(main, "bluetooth-latency-set")
        return main.findViewById(R.id.bluetooth_value_text)
    }

    /** Settings tab, Account ID: the ID and PIN from the server; the edit button, [pin] typed and sent. */
    fun changePin(main: MainActivity, pin: String): SettingsMypageAccountFragment {
        settings.openSettings(main)
        settings.tap(main, R.id.mypage_id_password_view)
        screens.waitFor("the account ID") { main.findViewById<TextView>(R.id.mypage_id_text)?.text?.isNotEmpty() == true }
        screens.save(main, "account-id")
        settings.tap(main, R.id.password_edit_button)
        main.findViewById<EditText>(R.id.mypage_password_text).setText(pin)
        settings.tap(main, R.id.send_button)
        screens.waitFor("the new PIN") { !main.findViewById<EditText>(R.id.mypage_password_text).isEnabled }
        screens.save(main, "account-pin-changed")
        return FirstRun(screens).shownFragment(main) as SettingsMypageAccountFragment
    }
}
