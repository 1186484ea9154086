package jp.co.renbezo.karaokejoysound

import android.app.Activity
import app.model.ApiResult
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.PlanType
import app.model.SuccessResult
import app.playback.PairActionHolder
import app.playlist.FreeLimitDialogFragment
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Plans through the billing stand-in, and bonus-time tickets through the server replacement. */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    private val app get() = JoysoundPlusApp.instance!!
    private val screens = Screens(null)

    /** Runs [block] as the app's screens do (main thread) and drives the looper until it ends. */
    private fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        val job: Deferred<T> = CoroutineScope(Dispatchers.Main).async(block = block)
        screens.waitFor("the call's result") { job.isCompleted }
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

    @Test
    fun freeLimitDialogOffersTheTrialAndItsPlanButtonGoesAhead() {
        loadPlans()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var proceeded = false
        val dialog = FreeLimitDialogFragment().apply { _clickListener = PairActionHolder({ proceeded = true }, {}) }
        dialog.show(activity.supportFragmentManager, null)
        val planButton = { dialog.view?.findViewById<TextView>(R.id.show_plan_button) }
        screens.waitFor("the trial offer") { planButton()?.text?.toString() == activity.getString(R.string.ad_dialog_button_trial) }
        assertTrue(dialog.requireView().findViewById<View>(R.id.subscription_info_button).isShown)
        planButton()!!.performClick()
        assertTrue(proceeded)
    }

    private fun redeem(code: String): ApiResult = runBlocking { app.bonusTimeRepository.registerBonusTime(code) }

    @Test
    fun createdTicketStartsBonusTimeOnceAndOtherCodesAreRefused() {
        runBlocking { app.userRepository.registerUser() as SuccessResult }
        assertEquals(ErrorCode.BONUS_TIME_ERROR_NEEDS_CONTACT, (redeem("MADEUP1") as ErrorResult).error.type)
        val code = TestStart.createBonusTicket(60)
        assertTrue(((redeem(code) as SuccessResult).data as BonusTimeExpiry).isActive())
        assertTrue(((runBlocking { app.bonusTimeRepository.checkBonusTime() } as SuccessResult).data as BonusTimeExpiry).isActive())
        assertEquals(ErrorCode.BONUS_TIME_ERROR_ALREADY_REGISTERED, (redeem(code) as ErrorResult).error.type)
    }
}
