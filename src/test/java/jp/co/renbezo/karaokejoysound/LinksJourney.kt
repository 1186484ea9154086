package jp.co.renbezo.karaokejoysound

import android.app.Activity
import android.net.Uri
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the links area: a link opened from outside the app, as Android delivers a VIEW
 * intent to the manifest's link activity, followed through the first screens to the main screen and
 * the screen that it opens for the link.
 */
class LinksJourney(private val run: FirstRun, private val screens: Screens) {

    /** Runs the main looper for [millis] while the screen loads what it shows. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        screens.waitFor("the screen's content") { System.currentTimeMillis() > end }
    }

    /**
     * Opens [link] and saves the screen it leads to: the main screen's destination, or the app's
     * own activity that the main screen starts for it (web view, plan screen).
     */
    fun open(link: String): Activity {
        val main = PlansJourney(screens).openLink(link, MainActivity::class.java)
        settle(1500)
        val name = "link-" + Uri.parse(link).authority
        val next = shadowOf(main).peekNextStartedActivity()
        if (next?.component?.packageName != main.packageName) {
            screens.save(main, name)
            return main
        }
        val opened = run.start(shadowOf(main).nextStartedActivity)
        settle(1500)
        screens.save(opened, name)
        return opened
    }
}
