/*
 * Completes a Play purchase for a suspended caller by resuming the given continuation exactly
 * once. handlePurchase saves the billing data, updates analytics and resumes with the server's
 * submit result, while failWith resumes with an error. Call only one of them per handler, because
 * a second resume throws.
 */
package app.remote

import android.util.Base64
import com.android.billingclient.api.Purchase
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import app.model.ApiResult
import app.model.ErrorResult
import app.playback.PreferenceStore
import app.playback.PrefKey
import offer.OfferPreferences
import app.util.DateFormatter
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking

class PurchaseHandler(private val kindRef: String, private val repository: SubscriptionManager, private val userId: String, private val continuation: CancellableContinuation<ApiResult>) {

    fun failWith(error: ServiceError) {
        continuation.resume(ErrorResult(error))
    }

    fun handlePurchase(purchase: Purchase) {
        // Flag 0 is Base64.DEFAULT, so the encoded JSON may contain line breaks.
        val receipt = Base64.encodeToString(purchase.originalJson.toByteArray(), 0)
        val kind = Ref.ObjectRef<Any>()
        kind.element = "renew"

        // A new subscription starts a trial that ends seven days after the purchase.
        if (kindRef.isNotBlank()) {
            kind.element = "submit"
            val app = JoysoundPlusApp.instance!!
            OfferPreferences.saveOfferUsedDate(app, purchase.purchaseTime + 604800000L)
            val app2 = JoysoundPlusApp.instance!!
            app2.firebaseAnalytics.setUserProperty("trial_status", "体験中")
            val app3 = JoysoundPlusApp.instance!!
            app3.firebaseAnalytics.setUserProperty("trial_end_date", DateFormatter.formatDate(purchase.purchaseTime + 604800000L))
        }

        // The billing data is stored locally before the network submit, with the same kind string.
        SubscriptionManager.saveBillingData(userId, purchase.purchaseToken, receipt, purchase.signature, kind.element as String)
        SubscriptionManager.saveSmartCenterFlag(false)

        if (PreferenceStore().getBooleanValue(PrefKey.BONUS_TIME_IS_VALID) == true) {
            val app4 = JoysoundPlusApp.instance!!
            app4.firebaseAnalytics.logEvent("bonustime_end_purchase", null)
        }

        // runBlocking holds the current thread until registerSubscription returns, then hands that
        // result to the caller.
        runBlocking(EmptyCoroutineContext) {
            continuation.resume(repository.registerSubscription(userId, purchase.purchaseToken, receipt, purchase.signature, kind.element as String))
        }
    }
}
