/*
 * Robolectric tests of the first launch. One test starts with no stored user, follows FirstRun
 * through the first screens to MainActivity and checks the user and the main screen it leaves. The
 * other checks that the launch check runs again each time the main screen is paused and resumed.
 * The second test changes one stub server config value at a time and restores it before checking
 * which screen was started.
 */
package jp.co.renbezo.karaokejoysound

import app.remote.SongRemoteRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.renbezo.karaokejoysound.ui.search.SearchFragment
import jp.co.renbezo.karaokejoysound.ui.startup.StartupActivity
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment.ScreenType
import jp.co.renbezo.karaokeplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    companion object {
        /**
         * Runs once for the class, before any test, so both tests work against what
         * TestStart.prepare sets up.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    @Test
    fun freshInstallRegistersAndOpensTheMainScreen() {
        val app = JoysoundPlusApp.instance!!
        val repository = app.userRepository as SongRemoteRepository
        // A fresh install has no stored user yet; the run below is what stores one.
        assertEquals(null, repository.getStoredUser())
        val run = FirstRun(Screens(null))
        val intent = run.toMain()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val user = repository.getStoredUser()!!
        // matches needs the whole id to be digits, at least one of them.
        assertTrue(user.userId.matches(Regex("\\d+")))
        // The main screen: its three tabs, the home tab selected, showing the overall ranking.
        val main = run.showMain(intent)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The list comparison also checks the order of the tabs, not only which tabs exist.
        assertEquals(listOf(R.id.home_navigation, R.id.navigation_mypage, R.id.fragment_settings),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertEquals(R.id.home_navigation, tabs.selectedItemId)
        assertTrue(run.shownFragment(main) is SearchFragment)
    }

    /**
     * Brought back from the background, the main screen runs the launch check again: maintenance
     * opens the startup screen of that type, and so does a required version above the app's.
     */
    @Test
    fun resumedMainScreenOpensTheStartupScreenTheCheckGives() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        // Builds its own controller from the intent instead of calling showMain, so the test holds
        // the lifecycle it pauses and resumes.
        val controller = Robolectric.buildActivity(MainActivity::class.java, run.toMain()).setup()
        // Waiting for the first check means the check that each pause and resume sets off is a new
        // one.
        run.waitForStartupCheck(controller.get())
        val main = shadowOf(controller.get())
        for ((name, value, screenType) in listOf(
            Triple("maintenance", true, ScreenType.Maintenance),
            Triple("minimumAppVersion", "3.3.9", ScreenType.NeedsForceUpdate),
        )) {
            // setConfig returns the previous value; the finally block puts it back, so a failed
            // wait does not leave maintenance or a raised version in place for the next case or
            // test.
            val old = StubServer.setConfig(name, value)
            try {
                controller.pause().resume()
                screens.waitFor("the startup screen for $name") { main.peekNextStartedActivity() != null }
            } finally {
                StubServer.setConfig(name, old)
            }
            // nextStartedActivity removes the intent it returns, so the next case's peek only sees
            // a start caused by that case.
            val started = main.nextStartedActivity
            assertEquals(StartupActivity::class.java.name, started.component!!.className)
            assertEquals(screenType, started.getSerializableExtra("screenType"))
        }
    }
}
