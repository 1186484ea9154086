/*
 * Restores an account from the settings screen with the ID and PIN of a second registration that
 * Settings3Journey makes. A correct pair stores that ID, switches the server profile and shows a
 * success alert that leads back to settings. A wrong PIN keeps the device's own ID and shows a
 * snackbar.
 */
package jp.co.renbezo.karaokejoysound

import android.widget.TextView
import app.model.SuccessResult
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

/** The restore, performance and nickname-dialog jobs, reached by the app's own taps. */
@RunWith(RobolectricTestRunner::class)
class Settings3Test {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    private fun start(): Pair<Settings3Journey, MainActivity> {
        val screens = Screens(null)
        val run = FirstRun(screens)
        // The journey and FirstRun share one Screens, and each test gets a fresh main screen from
        // here.
        return Settings3Journey(screens) to run.showMain(run.toMain())
    }

    @Test
    fun anotherRegistrationsIdAndPinRestoreItsAccount() {
        val (journey, main) = start()
        val (id, pin) = journey.secondRegistration("SecondDevice")
        journey.restore(main, id, pin)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.settings_mypage_restore_success), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(id, PreferenceStore().getStringValue(PrefKey.USER_ID))
        val repository = JoysoundPlusApp.instance!!.userRepository as SongRemoteRepository
        // Reading the profile back from the server checks the account the restore switched to, not
        // only the stored ID.
        val profile = runBlocking { (repository.fetchUserProfile() as SuccessResult).data as ScoreRankingProfile }
        assertEquals("SecondDevice", profile.nickname)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // OK must bring back the settings screen. The new Screens and FirstRun only wait and read
        // the shown fragment.
        Screens(null).waitFor("the settings screen") { FirstRun(Screens(null)).shownFragment(main) is SettingsFragment }
    }

    @Test
    fun aWrongPinIsRefusedAndShown() {
        val (journey, main) = start()
        val ownId = PreferenceStore().getStringValue(PrefKey.USER_ID)
        val (id, pin) = journey.secondRegistration("SecondDevice")
        // Whichever fixed string differs from the real PIN is sent, so the PIN is always wrong.
        journey.restore(main, id, if (pin == "00000000") "11111111" else "00000000")
        assertEquals(ownId, PreferenceStore().getStringValue(PrefKey.USER_ID))
        // If the IDs were equal, the unchanged-ID check above would pass even after a successful
        // restore.
        assertNotEquals(id, ownId)
        val snackbar = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertTrue(snackbar.text.isNotEmpty())
    }
}
