/*
 * Robolectric tests that drive the settings screens through Settings2Journey, then check the
 * stored outcome: the Bluetooth latency in the preference store and its label, and the PIN that
 * the user repository returns. Each test passes Screens a null directory, so no screenshots are
 * written.
 */
package jp.co.renbezo.karaokejoysound

import android.widget.TextView
import app.model.SuccessResult
import app.playback.PrefKey
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.SharingPins
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import app.playback.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screens that joined after the first ones, reached by the app's own taps. */
@RunWith(RobolectricTestRunner::class)
class Settings2Test {
    companion object {
        /**
         * Runs once, before any test in the class starts an activity.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    @Test
    fun latencyChosenInThePickerIsSavedAndShown() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val label = Settings2Journey(screens).pickLatency(run.showMain(run.toMain()), 120)
        // The picker chose the entry starting "120 ", so the stored int is 120.
        assertEquals(120, PreferenceStore().getIntValue(PrefKey.BLUETOOTH_LATENCY))
        assertEquals("120 ms", label.text.toString())
    }

    @Test
    fun pinChangedOnTheAccountScreenReachesTheServer() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val main = run.showMain(run.toMain())
        Settings2Journey(screens).changePin(main, "4321")
        // A result that is not a SuccessResult fails the cast, and so fails the test.
        val pins = runBlocking { (JoysoundPlusApp.instance!!.userRepository as SongRemoteRepository).saveSharingPins() as SuccessResult }.data as SharingPins
        assertEquals("4321", pins.pin)
        assertEquals(pins.userId, main.findViewById<TextView>(R.id.mypage_id_text).text.toString())
        assertEquals("4321", main.findViewById<TextView>(R.id.mypage_password_text).text.toString())
    }
}
