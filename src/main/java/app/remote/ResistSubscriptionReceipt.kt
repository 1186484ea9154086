/*
 * Registers a subscription purchase with the server and resumes a waiting coroutine with the
 * outcome. invoke runs the registration inside the manager's billing connection. On a VALID
 * success it sets the smart center flag, updates the manager's current plan, stores a changed
 * product id and tracks the purchase. Both result branches end by resuming the continuation once,
 * which releases the caller suspended on it.
 */
package app.remote

import app.model.ApiResult
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.SuccessResult
import app.model.ValidityStatus
import app.playback.PrefKey
import app.playback.PreferenceStore
import com.android.billingclient.api.Purchase
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import jp.co.renbezo.karaokejoysound.entity.SubscriptionResistResponse
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ResistSubscriptionReceipt(private val service: SubscriptionManager, private val continuation: CancellableContinuation<ApiResult>, private val productId: String, private val purchase: Purchase, private val receipt: String, private val accountHolder: Ref.ObjectRef<String>) {
    suspend operator fun invoke() {
        var previousPurchase: ApiResult
        // The account holder is read from the shared reference at call time, so it carries
        // whatever was stored there before invoke ran.
        previousPurchase = service.safeApiCall {
            service.apiService.registerSubscription(
                productId,
                purchase.purchaseToken,
                receipt,
                purchase.signature,
                accountHolder.element,
                2
            )
        }
        when (previousPurchase) {
            is SuccessResult -> {
                // A success whose result is not VALID is replaced below by a receipt registration
                // error, so callers see a failure.
                if ((previousPurchase.data as SubscriptionResistResponse).result == ValidityStatus.VALID) {
                    SubscriptionManager.saveSmartCenterFlag(true)

                    val info = (previousPurchase.data as SubscriptionResistResponse).purchaseInfo
                    val newProductId = info?.productId

                    // A product id reported by the server takes precedence over the requested one.
                    // For example, requesting A and receiving B sets the plan from B and saves B
                    // as the billing product id.
                    if (newProductId != null) {
                        service.currentPlan = SubscriptionManager.planFromProductId(newProductId)
                        if (productId != newProductId) {
                            PreferenceStore().putStringValue(
                                PrefKey.BILLING_PRODUCT_ID,
                                newProductId
                            )
                        }
                        SubscriptionManager.trackPurchase(
                            purchase,
                            (previousPurchase.data as SubscriptionResistResponse).purchaseInfo,
                            SubscriptionManager.planFromProductId(newProductId),
                            (previousPurchase.data as SubscriptionResistResponse).result
                        )
                    } else {
                        // Without a server product id, the plan falls back to the product id this
                        // purchase was made for, and no tracking happens.
                        service.currentPlan = SubscriptionManager.planFromProductId(productId)
                    }
                } else {
                    previousPurchase = ErrorResult(ServiceError.createError(ErrorCode.SUBSCRIPTION_RECEIPT_RESIST_ERROR, null))
                }
            }
            is ErrorResult -> Unit
        }
        // Resumes with the possibly replaced result; an ErrorResult from registration passes
        // through unchanged.
        continuation.resume(previousPurchase)
    }
}
