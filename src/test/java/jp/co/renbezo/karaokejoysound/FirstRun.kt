package jp.co.renbezo.karaokejoysound

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.entry.LoadEvent
import jp.co.renbezo.karaokejoysound.ui.dialog.TermsOfServiceFragment
import jp.co.renbezo.karaokeplus.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test helper: a fresh install as a person runs it. It launches the manifest's launcher activity,
 * allows notifications, agrees to the terms and taps start, then follows each activity the app
 * starts until it opens MainActivity; each screen reached goes to [screens].
 */
class FirstRun(private val screens: Screens) {
    private val app = ApplicationProvider.getApplicationContext<JoysoundPlusApp>()

    fun shownFragment(activity: Activity): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    /** The lifecycle of the activity started last, for a test that stops it or makes it again. */
    lateinit var controller: ActivityController<Activity>

    /** Starts the activity that [intent] names, as the system does. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        return controller.get()
    }

    /** From the launcher to the intent that opens MainActivity. */
    fun toMain(): Intent {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        screens.waitFor("the terms of service") { shownFragment(activity) is TermsOfServiceFragment }
        screens.save(activity, "terms-of-service")
        activity.findViewById<View>(R.id.terms_of_service_check_agree).performClick()
        activity.findViewById<View>(R.id.terms_of_service_start).performClick()
        while (true) {
            val current = activity
            screens.waitFor("the next activity after ${current.javaClass.simpleName}") {
                shadowOf(current).peekNextStartedActivity() != null
            }
            if (!current.isFinishing) screens.save(current, current.javaClass.simpleName)
            val next = shadowOf(current).nextStartedActivity
            if (next.component?.className == MainActivity::class.java.name) return next
            activity = start(next)
        }
    }

    /**
     * Opens MainActivity and waits until the home tab's first ranking list shows its songs and the
     * screen's startup check is done.
     */
    fun showMain(intent: Intent): MainActivity {
        val main = start(intent) as MainActivity
        screens.waitFor("the main screen's ranking") {
            (main.findViewById<RecyclerView>(R.id.ranking_genre_music_list)?.adapter?.itemCount ?: 0) > 0
        }
        waitForStartupCheck(main)
        screens.save(main, "main")
        return main
    }

    /**
     * Waits until the startup check that [main] runs on resume once a user is stored has synced
     * billing, which answers Free: a paid plan that a test sets by code goes after it.
     */
    fun waitForStartupCheck(main: MainActivity) {
        screens.waitFor("the main screen's startup check") {
            main.navigationDone || main.getStartupViewModel().loadState.value == LoadEvent.SUCCESS
        }
    }
}
