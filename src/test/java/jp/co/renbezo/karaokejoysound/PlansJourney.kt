package jp.co.renbezo.karaokejoysound

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.model.PlanType
import app.playlist.FreeLimitDialogFragment
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import jp.co.renbezo.karaokeplus.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.billing.PlayBillingStandIn

/**
 * Test helper for the plans area: registers the billing stand-in with Robolectric as the Play
 * Store's billing service, opens links as the system does, and runs the plan journey.
 */
class PlansJourney(private val screens: Screens) {
    private val app = ApplicationProvider.getApplicationContext<JoysoundPlusApp>()
    private val run = FirstRun(screens)

    /** Makes [service] the service that the billing library finds and binds to. */
    fun installPlayBilling(service: PlayBillingStandIn = PlayBillingStandIn()) {
        val component = ComponentName(PlayBillingStandIn.PACKAGE, PlayBillingStandIn::class.java.name)
        val packageManager = shadowOf(app.packageManager)
        packageManager.addServiceIfNotPresent(component)
        packageManager.addIntentFilterForService(component, IntentFilter(PlayBillingStandIn.BIND_ACTION))
        val bind = Intent(PlayBillingStandIn.BIND_ACTION).setPackage(PlayBillingStandIn.PACKAGE).setComponent(component)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service)
    }

    /** Opens [link] as a browser or notification does and follows the activities it starts up to [last]. */
    fun openLink(link: String, last: Class<out Activity>): Activity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        var activity = run.start(view.setComponent(app.packageManager.resolveActivity(view, 0)!!.activityInfo.let {
            ComponentName(it.packageName, it.name)
        }))
        while (!last.isInstance(activity)) {
            val current = activity
            screens.waitFor("the activity after ${current.javaClass.simpleName}") {
                shadowOf(current).peekNextStartedActivity() != null
            }
            activity = run.start(shadowOf(current).nextStartedActivity)
        }
        return activity
    }

    /** The plan link opens the plan screen from the main screen; a plan is chosen and bought, which ends unpaid. */
    fun planJourney(): Activity {
        val main = openLink("jkr://plan", MainActivity::class.java)
        screens.waitFor("the plan screen") { shadowOf(main).peekNextStartedActivity() != null }
        val plan = run.start(shadowOf(main).nextStartedActivity) as PlanModalActivity
        val footer = plan.findViewById<TextView>(R.id.plan_footer_button)
        screens.waitFor("the plans from billing") { footer.text.contains(app.getString(R.string.plan_free_trial)) }
        screens.save(plan, "plans")
        plan.findViewById<View>(R.id.plan_menu_item_standard_yearly).performClick()
        footer.performClick()
        // The error dialog is found by its title, as a dialog that an earlier start's screens post may show too.
        val error = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && app.getString(R.string.billing_error_title) in screens.texts(it.window!!.decorView) } }
        screens.waitFor("the purchase's end") { error() != null }
        screens.save(plan, "plan-purchase-cancelled")
        check(app.billingRepository.getCurrentPlan() == PlanType.FREE)
        error()!!.dismiss()
        return plan
    }

    /**
     * A free user taps Sing on three ranked songs, which the day allows after an ad (each detail's
     * own ad request gets no fill: the ad-not-loaded notice, then Sing again with an ad that the
     * journey's ad server fills), then on a fourth: the free-limit dialog, whose plan button opens
     * the plan screen.
     */
    fun freeLimitJourney(main: MainActivity) {
        val detail = DetailJourney(run, screens, main)
        for (position in 0..2) {
            detail.openRankedSong(detail.rankedSongNo(position))
            detail.sing()
            main.onBackPressedDispatcher.onBackPressed()
            screens.waitFor("the home tab") { detail.destination() != R.id.navigation_search_music_detail }
        }
        detail.openRankedSong(detail.rankedSongNo(3))
        detail.tapSing()
        var dialog: FreeLimitDialogFragment? = null
        screens.waitFor("the free-limit dialog") {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<FreeLimitDialogFragment>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        screens.save(main, "free-limit")
        dialog!!.requireView().findViewById<View>(R.id.show_plan_button).performClick()
        screens.waitFor("the plan screen") { shadowOf(main).peekNextStartedActivity() != null }
        val plan = shadowOf(main).nextStartedActivity.component!!.className
        println("Free-limit dialog's plan button: $plan")
        check(plan == PlanModalActivity::class.java.name)
    }

    /** A made-up ticket code through the bonus-time link: the main screen shows the server's refusal. */
    fun bonusTimeJourney(): Activity {
        val main = openLink("jkr://bonus_time?id=MADEUP1", MainActivity::class.java)
        screens.waitFor("the bonus time's answer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        screens.save(main, "bonus-time-refused")
        check(app.getString(R.string.contact) in screens.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        return main
    }
}
