package jp.co.renbezo.karaokejoysound

import android.app.Activity
import app.model.ApiResult
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.PlanType
import app.model.SuccessResult
import app.playlist.AdConfirmDialog
import app.playlist.FreeLimitDialogFragment
import app.lockstate.StartupAdFragment
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.countdown.CountdownView
import java.time.Duration
import androidx.fragment.app.DialogFragment
import com.google.android.gms.internal.ads.bs
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.entity.PlanProductItem
import karaoke.catalog.KaraokeConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import api.BillingServiceHolder
import app.connection.BillingRepository
import app.remote.SubscriptionManager
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.billing.PlayBillingStandIn

/** Plans through the billing stand-in, and bonus-time tickets through the server replacement. */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    /**
     * A getter, so the instance is read anew on each use; `!!` fails the test at once if no
     * application instance is set.
     */
    private val app get() = JoysoundPlusApp.instance!!
    private val screens = Screens(null)

    /** Runs [block] as the app's screens do (main thread) and drives the looper until it ends. */
    private fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        // The coroutine's steps are posted to the main looper, which this test thread drives.
        // Awaiting before the job has completed would block the only thread that can run them.
        val job: Deferred<T> = CoroutineScope(Dispatchers.Main).async(block = block)
        screens.waitFor("the call's result") { job.isCompleted }
        // The job has already completed here, so await only returns its value or rethrows its
        // exception.
        return runBlocking { job.await() }
    }

    private fun loadPlans(): List<PlanProductItem> {
        PlansJourney(screens).installPlayBilling()
        @Suppress("UNCHECKED_CAST")
        return (onMain { app.billingRepository.connectBilling() } as SuccessResult).data as List<PlanProductItem>
    }

    @Test
    fun threePlansListedWithTheStandardPlansFirstWeekTrial() {
        val plans = loadPlans()
        // The plans must come back in the same order as ALL_SKUS, with only the first lacking the
        // first-week trial.
        assertEquals(KaraokeConstants.ALL_SKUS, plans.map { it.productId })
        assertEquals(listOf(false, true, true), plans.map { it.isFirstWeekTrial })
        assertEquals(listOf("¥480", "¥980", "¥9,800"), plans.map { it.formattedPrice })
    }

    @Test
    fun purchaseEndsCancelledAndThePlanStaysFree() {
        loadPlans()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = onMain { app.billingRepository.launchPurchaseFlow(activity, KaraokeConstants.MONTHLY_STANDARD_SKU) }
        assertEquals(ErrorCode.BILLING_USER_CANCELED, (result as ErrorResult).error.type)
        assertEquals(PlanType.FREE, app.billingRepository.getCurrentPlan())
    }

    /** Restoring sends the device's latest purchase to the server, which refuses every receipt here, so the plan stays Free. */
    @Test
    fun restoredPurchaseIsRefusedAndThePlanStaysFree() {
        // Purchases owned by the test's billing alone (the stand-in owns none), reached by a client
        // of its own, as the app's shared client keeps the binding of the test that made it.
        PlansJourney(screens).installPlayBilling(object : PlayBillingStandIn() {
            // Two owned purchases with times 100 and 200. The one at 200, for the last SKU, is the
            // device's latest, and it is the one restoring sends.
            override fun ownedPurchases() = arrayListOf(purchase(KaraokeConstants.MONTHLY_STANDARD_SKU, 100), purchase(KaraokeConstants.ALL_SKUS.last(), 200))
        })
        val billing = SubscriptionManager(BillingServiceHolder.billingService, BillingRepository(app))
        onMain { billing.connectBilling() }
        // The user is registered before restoring; the cast fails the test if registration does
        // not succeed.
        runBlocking { app.userRepository.registerUser() as SuccessResult }
        val result = onMain { billing.restorePurchases(false) }
        assertEquals(ErrorCode.SUBSCRIPTION_RECEIPT_RESIST_ERROR, (result as ErrorResult).error.type)
        assertEquals(PlanType.FREE, billing.getCurrentPlan())
    }

    /**
     * Builds a purchase as a JSON string with purchaseState 0 and acknowledged true. The order id
     * and token come from the time, e.g. 100 gives "GPA.100" and "token-100", so the two purchases
     * differ.
     */
    private fun purchase(productId: String, time: Long): String = JSONObject().put("orderId", "GPA.$time")
        .put("packageName", app.packageName).put("productId", productId).put("purchaseTime", time)
        .put("purchaseState", 0).put("purchaseToken", "token-$time").put("acknowledged", true).toString()

    @Test
    fun freeLimitDialogOffersTheTrialAndItsPlanButtonGoesAhead() {
        loadPlans()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var proceeded = false
        // The first action is a no-op; only the second sets the flag, so the assert shows the plan
        // button runs the second action.
        FreeLimitDialogFragment.showTwoChoiceDialog(activity, {}, { proceeded = true })
        val dialog = shownDialog(activity)
        val planButton = { dialog.view?.findViewById<TextView>(R.id.show_plan_button) }
        // The label is polled rather than read once, because the button only reads as the trial
        // offer after it is updated.
        screens.waitFor("the trial offer") { planButton()?.text?.toString() == activity.getString(R.string.ad_dialog_button_trial) }
        assertTrue(dialog.requireView().findViewById<View>(R.id.subscription_info_button).isShown)
        planButton()!!.performClick()
        assertTrue(proceeded)
    }

    private fun shownDialog(activity: FragmentActivity): DialogFragment {
        // It waits for a resumed dialog. The last DialogFragment in the list is then the shown
        // one, provided one dialog is open at a time.
        screens.waitFor("the dialog") { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.isResumed } }
        return activity.supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
    }

    /** Each button of the ad dialog runs the host's action for it (plan, ad, cancel) and closes the dialog. */
    @Test
    fun adConfirmDialogButtonsRunTheirActionsAndClose() {
        loadPlans()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ran = mutableListOf<String>()
        // Each pass opens a new dialog and taps one button. ran.last() checks that tap, and the
        // final list shows each tap ran exactly one action.
        for ((button, action) in listOf(R.id.show_plan_button to "plan", R.id.show_ad_button to "ad", R.id.close_button to "cancel")) {
            AdConfirmDialog.showThreeChoiceDialog(activity, { ran += "plan" }, { ran += "ad" }, { ran += "cancel" })
            val dialog = shownDialog(activity)
            screens.waitFor("the trial offer") { dialog.requireView().findViewById<View>(R.id.subscription_info_button).isShown }
            dialog.requireView().findViewById<View>(button).performClick()
            // The dialog must be removed before the next pass; otherwise shownDialog could return
            // this old one.
            screens.waitFor("the dialog closed") { !dialog.isAdded }
            assertEquals(action, ran.last())
        }
        assertEquals(listOf("plan", "ad", "cancel"), ran)
    }

    /** A screen's ad load keeps the ad that the ad stand-in fills; with no fill (a server of the test's own) it stays without one. */
    @Test
    fun adLoadKeepsTheFilledAdAndStaysWithoutOneWithNoFill() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = StartupAdFragment()
        // commitNow attaches the fragment synchronously, so the ad load below runs with it already
        // hosted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        screen.loadInterstitialAd()
        // Idling runs the load's posted callbacks before the ad field is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.interstitialAd)
        screen.interstitialAd = null
        // An ad server that never fills; the finally block puts back a default server, so later
        // loads get an ad again.
        bs.server = object : bs.AdServer() {
            override fun fill(adUnitId: String): bs? = null
        }
        try {
            screen.loadInterstitialAd()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(screen.interstitialAd)
        } finally {
            bs.server = bs.AdServer()
        }
    }

    /** The countdown shows what is left each second and, once the bonus time has ended, asks its screen to reload instead. */
    @Test
    fun bonusTimeCountdownTicksAndEndsWithItsScreensReload() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val banner = activity.layoutInflater.inflate(R.layout.view_bonus_time, null) as ConstraintLayout
        val remaining = banner.findViewById<AppCompatTextView>(R.id.bonus_time_remaining)
        var reloads = 0
        // The lambda counts reload requests, so the test can see when the end of the bonus time is
        // reported.
        val countdown = CountdownView(banner, remaining) { reloads++ }
        // 90,061,000 ms is 86,400,000 + 3,600,000 + 60,000 + 1,000: one day, hour, minute and
        // second. The seconds are left out when the days are shown.
        countdown.show(90_061_000L)
        assertEquals("1日1時間1分", remaining.text.toString())
        countdown.show(1_000L)
        assertEquals("1秒", remaining.text.toString())
        // After one second the countdown shows zero and has not yet asked for a reload; within
        // five more seconds it asks exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("0秒", remaining.text.toString())
        assertEquals(0, reloads)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, reloads)
    }

    /** After the first run, a created ticket through the bonus-time link is redeemed, and the Settings tab counts the bonus time down. */
    @Test
    fun ticketThroughTheBonusTimeLinkIsRedeemedAndCountedDownOnSettings() {
        val journey = PlansJourney(screens)
        journey.installPlayBilling()
        val run = FirstRun(screens)
        // The first run is completed up to the main screen before the link is opened.
        run.showMain(run.toMain())
        val main = journey.openLink("jkr://bonus_time?id=" + TestStart.createBonusTicket(60), MainActivity::class.java) as MainActivity
        // The link redeems the ticket asynchronously, so the server's answer is polled until the
        // bonus time reads as active.
        screens.waitFor("the ticket redeemed") {
            (runBlocking { app.bonusTimeRepository.checkBonusTime() } as? SuccessResult)?.let { (it.data as BonusTimeExpiry).isActive() } == true
        }
        SettingsJourney(run, screens).openSettings(main)
        screens.waitFor("the bonus time's countdown") { main.findViewById<View>(R.id.view_bonus_time).isShown }
    }

    /**
     * Blocks the test thread on the repository call and returns its result as it is.
     */
    private fun redeem(code: String): ApiResult = runBlocking { app.bonusTimeRepository.registerBonusTime(code) }

    @Test
    fun createdTicketStartsBonusTimeOnceAndOtherCodesAreRefused() {
        // A registered user is needed first; the cast fails the test if registration does not
        // succeed.
        runBlocking { app.userRepository.registerUser() as SuccessResult }
        // A made-up code is refused and asks for contact. A created code starts the bonus time,
        // and redeeming that code again is refused as already registered.
        assertEquals(ErrorCode.BONUS_TIME_ERROR_NEEDS_CONTACT, (redeem("MADEUP1") as ErrorResult).error.type)
        val code = TestStart.createBonusTicket(60)
        assertTrue(((redeem(code) as SuccessResult).data as BonusTimeExpiry).isActive())
        assertTrue(((runBlocking { app.bonusTimeRepository.checkBonusTime() } as SuccessResult).data as BonusTimeExpiry).isActive())
        assertEquals(ErrorCode.BONUS_TIME_ERROR_ALREADY_REGISTERED, (redeem(code) as ErrorResult).error.type)
    }
}
