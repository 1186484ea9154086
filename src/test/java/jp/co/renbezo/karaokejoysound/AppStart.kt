package jp.co.renbezo.karaokejoysound

import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): starts the server replacement, points the app at it, and runs a fresh
 * install from the launcher to the main screen; a PNG and the texts of each screen reached are
 * saved under app/target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            println("server replacement: " + TestStart.prepare())
        }
    }

    @Test
    fun start() {
        val run = FirstRun(Screens(File(System.getProperty("karaokeplus.screenshotDir"))))
        run.showMain(run.toMain())
    }

    @Test
    fun plans() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "plans"))
        val plans = PlansJourney(screens)
        plans.installPlayBilling()
        val run = FirstRun(screens)
        run.showMain(run.toMain())
        plans.planJourney()
        plans.bonusTimeJourney()
        plans.bonusTimeRedeemedJourney()
    }

    @Test
    fun settings2() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "settings2"))
        val run = FirstRun(screens)
        val main = run.showMain(run.toMain())
        val journey = Settings2Journey(screens)
        journey.pickLatency(main, 120)
        main.onBackPressedDispatcher.onBackPressed()
        journey.changePin(main, "4321")
    }

    @Test
    fun search() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "search"))
        val run = FirstRun(screens)
        val journey = SearchJourney(run, screens, run.showMain(run.toMain()))
        journey.lyricSearch("星屑")
    }

    @Test
    fun settings() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "settings"))
        val run = FirstRun(screens)
        SettingsJourney(run, screens).walk(run.showMain(run.toMain()))
    }
}
