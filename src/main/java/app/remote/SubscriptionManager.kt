/*
 * Runs the subscription purchase lifecycle: it launches Play Billing purchase and upgrade flows,
 * reads the device's purchases back, and sends each receipt to the server either to register it or
 * to check it, then records the resulting plan. A boolean preference, BILLING_SAVED_SMART_CENTER,
 * chooses between the register and check requests. A group of saved billing entries lets a
 * purchase be resent when the store query fails. launchPurchaseFlow first calls restorePurchases,
 * so the saved entries and the flag are current before its duplicate and upgrade checks read them,
 * and every successful outcome sets currentPlan and reports analytics through trackPurchase.
 */
package app.remote

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.PurchaseInfo
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import jp.co.renbezo.karaokejoysound.entity.SubscriptionCheckResponse
import jp.co.renbezo.karaokejoysound.entity.SubscriptionResistResponse
import app.playback.PreferenceStore
import app.playback.PrefKey
import app.model.PlanType
import app.model.ValidityStatus
import app.model.MembershipType
import app.model.ErrorResult
import app.model.SuccessResult
import app.model.ApiResult
import app.model.ErrorResponse
import app.model.SuccessResponse
import app.model.ErrorCode
import karaoke.catalog.KaraokeConstants
import api.SubscriptionService
import app.connection.BillingRepository
import launch.LaunchPreferences
import app.util.DateFormatter
import offer.OfferPreferences
import jp.co.renbezo.karaokejoysound.entity.ServiceError.Companion as ArtistCompanion
import app.base.BaseRepository
import kotlinx.coroutines.suspendCancellableCoroutine

class SubscriptionManager(
    val apiService: SubscriptionService,
    val billingRepository: BillingRepository,
) : BaseRepository(), PageRecDataSource {

    @JvmField
    var currentPlan: PlanType? = null

    /**
     * Suspends until the billing callback resumes the coroutine, so the returned ApiResult is the
     * purchase outcome, not just the launch. Earlier failures return at once, and no billing flow
     * is launched for them.
     */
    suspend fun launchPurchaseFlow(activity: Activity, productId: String): ApiResult {
        // The restore runs first so that the saved product, buy-state and token entries read below
        // reflect what the store and server currently hold.
        val restored = restorePurchases(showDialogOnNoPurchase = true)
        if (restored is ErrorResult) return ErrorResult(restored.error)

        val prefs = PreferenceStore().preferences
        val existingProductId = prefs.getString("billing_product_id", null)
        val existingStateProductId = prefs.getString("billing_buy_state_product_id", null)
        // This counts as a duplicate when the saved product equals the requested one and the
        // buy-state entry is either absent or the same product.
        if (existingProductId == productId && (existingStateProductId == null || existingStateProductId == productId)) {
            return ErrorResult(ArtistCompanion.createError(ErrorCode.BILLING_ALREADY_PURCHASED, null))
        }

        // The product must already be in the repository's loaded details map. A product that has
        // not been queried yet reports BILLING_PRODUCT_NOT_FOUND.
        val productDetails = billingRepository.productDetailsMap.value[productId]
            ?: return ErrorResult(ArtistCompanion.createError(ErrorCode.BILLING_PRODUCT_NOT_FOUND, null))

        // Prefer the token of the first offer that has an id, else the token of the first offer
        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
        var offerToken = ""
        // Example: offers [offerId null with token t1, offerId "x" with token t2] give offerId "x"
        // and the token t2. If no offer has an id, the token t1 of the first offer is used. If the
        // matched token is blank, the token falls back to the first offer's token.
        val offerId = productDetails.subscriptionOfferDetails!!.firstNotNullOfOrNull { it.offerId }
        if (offerId != null) {
            subscriptionOfferDetails?.forEach { details ->
                if (details.offerId != null && details.offerId == offerId) {
                    offerToken = details.offerToken
                }
            }
            if (offerToken.isBlank() && subscriptionOfferDetails != null) {
                subscriptionOfferDetails.firstOrNull()?.offerToken?.let { offerToken = it }
            }
        } else if (subscriptionOfferDetails != null) {
            subscriptionOfferDetails.firstOrNull()?.offerToken?.let { offerToken = it }
        }

        // A saved purchase token means an active subscription exists, so the flow is built as a
        // replacement of that token with prorated charging. Without a saved token, a plain
        // purchase is built.
        val billingFlowParams = prefs.getString("billing_purchase_token", null)?.let { token ->
            val oldProduct = existingProductId
            // The return statements inside this let exit launchPurchaseFlow itself, because let is
            // inline. Moving from monthly standard to lite or yearly, or from yearly standard to
            // lite or monthly, is refused before any flow starts.
            if ((oldProduct == KaraokeConstants.MONTHLY_STANDARD_SKU) &&
                (productId == KaraokeConstants.MONTHLY_TICKET_SKU || productId == KaraokeConstants.YEARLY_STANDARD_SKU)) {
                return ErrorResult(ArtistCompanion.createError(ErrorCode.BILLING_GRADE_CHANGE_MONTHLY_ERROR, null))
            }
            if ((oldProduct == KaraokeConstants.YEARLY_STANDARD_SKU) &&
                (productId == KaraokeConstants.MONTHLY_TICKET_SKU || productId == KaraokeConstants.MONTHLY_STANDARD_SKU)) {
                return ErrorResult(ArtistCompanion.createError(ErrorCode.BILLING_GRADE_CHANGE_YEARLY_ERROR, null))
            }

            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(token)
                        .setSubscriptionReplacementMode(
                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE
                        )
                        .build()
                )
                .build()
        } ?: BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()

        // PurchaseHandler receives the continuation, the offer token and the product id, and the
        // repository calls it when Play reports the purchase result. That callback resumes this
        // suspension.
        return suspendCancellableCoroutine { cont ->
            val callback = PurchaseHandler(offerToken, this, productId, cont)
            val billingClient: BillingClient = billingRepository.billingClient
            val ready = billingClient.isReady
            // When the client is not connected, the error is published to purchaseState and the
            // handler is failed directly, so the caller still gets a result instead of hanging.
            if (!ready) {
                val err = ArtistCompanion.createError(ErrorCode.BILLING_CLIENT_IS_NOT_READY, null)
                billingRepository.purchaseState.tryEmit(ErrorResponse(err))
                callback.failWith(err)
            } else {
                billingRepository.purchaseState.tryEmit(SuccessResponse.INSTANCE)
                // The handler must be registered before launchBillingFlow, because purchase
                // updates are delivered to the repository's current callback.
                billingRepository.purchaseCallback = callback
                billingClient.launchBillingFlow(activity, billingFlowParams)
            }
        }
    }

    /**
     * The path depends on BILLING_SAVED_SMART_CENTER. If the flag is not true (false or never
     * written), the receipt is registered with BillingSubmitRequest. Otherwise it is checked with
     * BillingRestoreRequest, which also gets kind. Only the check path writes the billing entries
     * to preferences.
     */
    suspend fun registerSubscription(
        productId: String,
        purchaseToken: String,
        receiptBase64: String,
        signature: String,
        kind: String,
    ): ApiResult {
        val prefStore = PreferenceStore()
        val savedSmartCenter = prefStore.getBooleanValue(PrefKey.BILLING_SAVED_SMART_CENTER)

        if (savedSmartCenter != true) {
            val registered: ApiResult = safeApiCall {
                BillingSubmitRequest(this, productId, purchaseToken, receiptBase64, signature, prefStore)()
            }
            if (registered is SuccessResult) {
                val data = registered.data as SubscriptionResistResponse
                // A VALID registration sets the plan from the product id alone and sets the flag,
                // so the next call for this purchase takes the check path. Any other status clears
                // the flag and reports SUBSCRIPTION_RECEIPT_RESIST_ERROR.
                if (data.result == ValidityStatus.VALID) {
                    val plan = planFromProductId(productId)
                    saveSmartCenterFlag(true)
                    currentPlan = plan
                    trackPurchase(null, data.purchaseInfo, plan, data.result)
                    return SuccessResult(plan)
                } else {
                    saveSmartCenterFlag(false)
                    return ErrorResult(ArtistCompanion.createError(ErrorCode.SUBSCRIPTION_RECEIPT_RESIST_ERROR, null))
                }
            }
            // An error result passes through unchanged. Any other result type becomes
            // ServiceError.DEFAULT.
            return when (registered) {
                is ErrorResult -> registered
                else -> ErrorResult(ServiceError.DEFAULT)
            }
        }

        val resp: ApiResult = safeApiCall {
            BillingRestoreRequest(this, productId, purchaseToken, receiptBase64, signature, kind)()
        }

        if (resp is SuccessResult) {
            val data = resp.data as SubscriptionCheckResponse
            if (data.result == ValidityStatus.VALID) {
                val membership = data.purchaseInfo
                // The server's membership type (statusFlg) maps LITE to LITE and STANDARD_MONTHLY to
                // STANDARD_MONTHLY. Any other value, or missing purchase info, falls back
                // to the product id. For example, an unmapped type with the yearly SKU yields
                // STANDARD_YEARLY.
                val plan = membership?.statusFlg?.let { ms ->
                    when (ms) {
                        MembershipType.LITE -> PlanType.LITE
                        MembershipType.STANDARD_MONTHLY -> PlanType.STANDARD_MONTHLY
                        else -> null
                    }
                } ?: planFromProductId(productId)

                // The stored kind is kept as it was, or "submit" when none is stored. The kind
                // argument only goes into the request.
                val kindToPersist = prefStore.preferences.getString("billing_kind", null) ?: "submit"
                saveBillingData(productId, purchaseToken, receiptBase64, signature, kindToPersist)
                saveSmartCenterFlag(true)
                currentPlan = plan
                trackPurchase(null, data.purchaseInfo, plan, data.result)
                return SuccessResult(plan)
            } else {
                saveSmartCenterFlag(false)
                return ErrorResult(ArtistCompanion.createError(ErrorCode.SUBSCRIPTION_RECEIPT_RESIST_ERROR, null))
            }
        }

        return when (resp) {
            is ErrorResult -> resp
            else -> ErrorResult(ServiceError.DEFAULT)
        }
    }

    /**
     * Resends the purchase saved by saveBillingData when the store cannot be queried. If any of
     * the five entries is missing or empty, nothing can be resent, so it falls back to a plain
     * server status sync.
     */
    suspend fun registerSavedPurchase(): ApiResult {
        val prefStore = PreferenceStore()
        val productId = prefStore.preferences.getString("billing_product_id", null)
        val purchaseToken = prefStore.preferences.getString("billing_purchase_token", null)
        val receipt = prefStore.preferences.getString("billing_receipt_base64", null)
        val signature = prefStore.preferences.getString("billing_signature", null)
        val kind = prefStore.preferences.getString("billing_kind", null)

        if (productId.isNullOrEmpty() || purchaseToken.isNullOrEmpty() || receipt.isNullOrEmpty() || signature.isNullOrEmpty() || kind.isNullOrEmpty()) {
            return syncSubscriptionStatus()
        }

        val hasSaved = prefStore.getBooleanValue(PrefKey.BILLING_SAVED_SMART_CENTER)
        // When the flag is true, registerSubscription takes its check path. Otherwise the saved
        // receipt is submitted with its saved kind.
        return if (hasSaved == true) {
            registerSubscription(productId, purchaseToken, receipt, signature, "check")
        } else {
            val reserved: ApiResult = safeApiCall {
                BillingRecordRequest(this, productId, purchaseToken, receipt, signature, kind)()
            }
            if (reserved is SuccessResult) {
                val data = reserved.data as SubscriptionResistResponse
                // A VALID response sets the plan from the product id and sets the flag. Any other
                // status returns an error and leaves the flag as it was, which is already not true
                // on this branch.
                if (data.result == ValidityStatus.VALID) {
                    val plan = planFromProductId(productId)
                    saveSmartCenterFlag(true)
                    currentPlan = plan
                    trackPurchase(null, data.purchaseInfo, plan, data.result)
                    SuccessResult(plan)
                } else {
                    ErrorResult(ArtistCompanion.createError(ErrorCode.SUBSCRIPTION_RECEIPT_RESIST_ERROR, null))
                }
            } else when (reserved) {
                is ErrorResult -> reserved
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Asks the server for the account's status without sending a receipt. The result does not
     * depend on a store purchase, so restore and resend paths use it when they have nothing to
     * send.
     */
    suspend fun syncSubscriptionStatus(): ApiResult {
        val resp: ApiResult = safeApiCall { checkConnectionContinuation() }
        if (resp is SuccessResult) {
            val data = resp.data as SubscriptionCheckResponse
            if (data.result == ValidityStatus.VALID) {
                val membership = data.purchaseInfo
                // Uses the same membership mapping as the check path, but an unmapped type becomes
                // FREE because there is no product id to fall back on.
                val plan = membership?.statusFlg?.let { ms ->
                    when (ms) {
                        MembershipType.LITE -> PlanType.LITE
                        MembershipType.STANDARD_MONTHLY -> PlanType.STANDARD_MONTHLY
                        else -> null
                    }
                } ?: PlanType.FREE
                saveSmartCenterFlag(true)
                // clearSavedBillingData resets currentPlan to null, so currentPlan must be
                // assigned after the clear, or the returned plan would not be kept.
                clearSavedBillingData()
                currentPlan = plan
                trackPurchase(null, data.purchaseInfo, plan, null)
                return SuccessResult(plan)
            } else if (data.result == ValidityStatus.INVALID) {
                val plan = PlanType.FREE
                saveSmartCenterFlag(false)
                clearSavedBillingData()
                currentPlan = plan
                trackPurchase(null, data.purchaseInfo, plan, null)
                return SuccessResult(plan)
            } else {
                saveSmartCenterFlag(false)
                return ErrorResult(ArtistCompanion.createError(ErrorCode.SUBSCRIPTION_RECEIPT_RESIST_ERROR, null))
            }
        }
        return when (resp) {
            is ErrorResult -> resp
            else -> ErrorResult(ServiceError.DEFAULT)
        }
    }

    /**
     * Null, before any sync or after a clear, is reported as FREE.
     */
    fun getCurrentPlan(): PlanType = currentPlan ?: PlanType.FREE

    /**
     * Suspends until ProductDetailsCallback resumes the continuation with the plan products once
     * the repository has loaded their details (or failed to).
     */
    suspend fun connectBilling(): Any? {
        return suspendCancellableCoroutine { cont ->
            billingRepository.load(ProductDetailsCallback(cont, this))
        }
    }

    /**
     * On a successful store query, only the purchase with the latest purchaseTime is used. For
     * example, purchases at times 100 and 200 select the one at 200.
     */
    suspend fun restorePurchases(showDialogOnNoPurchase: Boolean): ApiResult {
        return when (val res = billingRepository.queryPurchases()) {
            is SuccessResult -> {
                val purchases = res.data as Iterable<Purchase>
                val purchase = purchases.sortedByDescending { it.purchaseTime }.firstOrNull()
                if (purchase == null) {
                    // With no purchase, a true flag returns FREE without asking the server, and a
                    // false flag syncs with the server.
                    return if (showDialogOnNoPurchase) SuccessResult(PlanType.FREE) else syncSubscriptionStatus()
                }
                val productId = purchase.products.firstOrNull() ?: return syncSubscriptionStatus()
                // The receipt is the purchase's original JSON converted to bytes and
                // Base64-encoded, and it is sent to the server with the signature. Base64.DEFAULT
                // output contains line breaks.
                val receipt = Base64.encodeToString(purchase.originalJson.toByteArray(), Base64.DEFAULT)
                // Analytics are reported from the store data before the server answers. The
                // validity is null, so the launch-count branches of trackPurchase are skipped
                // here.
                trackPurchase(purchase, null, planFromProductId(productId), null)
                registerSubscription(
                    productId,
                    purchase.purchaseToken,
                    receipt,
                    purchase.signature,
                    "check"
                )
            }
            is ErrorResult -> registerSavedPurchase()
            else -> registerSavedPurchase()
        }
    }

    /**
     * Removes every saved billing entry, turns the flag off and forgets the plan. A later restore
     * then cannot resend a purchase, and the next receipt takes the register path.
     */
    fun clearSavedBillingData() {
        val prefStore = PreferenceStore()
        prefStore.removeValue(PrefKey.BILLING_PRODUCT_ID)
        prefStore.removeValue(PrefKey.BILLING_BUY_STATE_PRODUCT_ID)
        prefStore.removeValue(PrefKey.BILLING_PURCHASE_TOKEN)
        prefStore.removeValue(PrefKey.BILLING_RECEIPT_BASE64)
        prefStore.removeValue(PrefKey.BILLING_SIGNATURE)
        prefStore.removeValue(PrefKey.BILLING_KIND)
        prefStore.putBooleanValue(PrefKey.BILLING_SAVED_SMART_CENTER, false)
        currentPlan = null
    }

    companion object {
        @JvmStatic
        fun planFromProductId(productId: String): PlanType {
            return when (productId) {
                KaraokeConstants.MONTHLY_TICKET_SKU -> PlanType.LITE
                KaraokeConstants.MONTHLY_STANDARD_SKU -> PlanType.STANDARD_MONTHLY
                KaraokeConstants.YEARLY_STANDARD_SKU -> PlanType.STANDARD_YEARLY
                else -> PlanType.FREE
            }
        }

        @JvmStatic
        fun trackPurchase(
            purchase: Purchase?,
            info: PurchaseInfo?,
            plan: PlanType,
            validity: ValidityStatus?,
        ) {
            val planName = when (plan) {
                PlanType.FREE -> "\u30d5\u30ea\u30fc"
                PlanType.LITE -> "\u30e9\u30a4\u30c8"
                PlanType.STANDARD_MONTHLY -> "\u30b9\u30bf\u30f3\u30c0\u30fc\u30c9"
                PlanType.STANDARD_YEARLY -> "\u30b9\u30bf\u30f3\u30c0\u30fc\u30c9(1\u5e74)"
            }
            val analytics: FirebaseAnalytics = JoysoundPlusApp.instance!!.firebaseAnalytics
            analytics.setUserProperty("plan", planName)
            if (purchase != null) {
                val purchaseTime = purchase.purchaseTime
                JoysoundPlusApp.instance!!.firebaseAnalytics
                    .setUserProperty("last_purchase_date", DateFormatter.formatDate(purchaseTime))
            }
            if (info != null) {
                val endDate = info.expiresDate
                // endDate must be a decimal integer string, because toLong throws
                // NumberFormatException otherwise.
                if (endDate != null && endDate.isNotBlank()) {
                    JoysoundPlusApp.instance!!.firebaseAnalytics
                        .setUserProperty("purchase_end_date", DateFormatter.formatDate(endDate.toLong()))
                }
            }

            val context: Context = JoysoundPlusApp.instance!!
            val analyticsPrefs: SharedPreferences? = context.getSharedPreferences("AnalyticsPref", 0)
            val offerUsedDate = analyticsPrefs?.getLong("SUBSCRIPTION_OFFER_USED_DATE", 0L) ?: 0L
            // A stored offer-use time in the past marks the trial as used. The time is reset to 0
            // at once, so this block runs only once per recorded offer use.
            if (offerUsedDate > 0L && offerUsedDate < System.currentTimeMillis()) {
                JoysoundPlusApp.instance!!.firebaseAnalytics.setUserProperty("trial_status", "\u4f53\u9a13\u6e08")
                OfferPreferences.saveOfferUsedDate(JoysoundPlusApp.instance!!, 0L)
                val launchContext: Context = JoysoundPlusApp.instance!!
                val today = LaunchPreferences.todayString(launchContext)
                val trialStartDate = launchContext.getSharedPreferences("AppLaunchPref", 0)
                    ?.getString("LAUNCH_DATE_STRING_FROM_START_OF_TRIAL", null)
                // First launch of a new day since the trial started resets the trial launch count
                if (today != null && trialStartDate != today) {
                    LaunchPreferences.saveTrialLaunchDate(launchContext, today)
                    launchContext.getSharedPreferences("AppLaunchPref", 0)
                        ?.edit()?.putInt("LAUNCH_COUNT_FROM_START_OF_TRIAL", 0)?.apply()
                }
                val trialAnalytics = JoysoundPlusApp.instance!!.firebaseAnalytics
                val trialCount = launchContext.getSharedPreferences("AppLaunchPref", 0)
                    ?.getInt("LAUNCH_COUNT_FROM_START_OF_TRIAL", 0) ?: 0
                // The count reported is the one after any reset above, so the first report on a
                // new trial day is 0.
                trialAnalytics.setUserProperty("count_trial", trialCount.toString())
            }

            // Only VALID and INVALID affect the end-of-subscription counter. A null validity, as
            // passed by the sync and restore paths, leaves it untouched.
            if (validity == ValidityStatus.VALID) {
                val launchContext: Context = JoysoundPlusApp.instance!!
                val today = LaunchPreferences.todayString(launchContext)
                val endOfSubscriptionDate = launchContext.getSharedPreferences("AppLaunchPref", 0)
                    ?.getString("LAUNCH_DATE_STRING_FROM_END_OF_SUBSCRIPTION", null)
                // While the subscription is valid, the counter restarts at 0 whenever the stored
                // date is not today. It therefore stays at 0 on each day the subscription is still
                // active.
                if (today != null && endOfSubscriptionDate != today) {
                    LaunchPreferences.saveEndOfSubscriptionLaunchDate(launchContext, today)
                    launchContext.getSharedPreferences("AppLaunchPref", 0)
                        ?.edit()?.putInt("LAUNCH_COUNT_FROM_END_OF_SUBSCRIPTION", 0)?.apply()
                }
                val endAnalytics = JoysoundPlusApp.instance!!.firebaseAnalytics
                val endCount = launchContext.getSharedPreferences("AppLaunchPref", 0)
                    ?.getInt("LAUNCH_COUNT_FROM_END_OF_SUBSCRIPTION", 0) ?: 0
                endAnalytics.setUserProperty("count_end_billing", endCount.toString())
            } else if (validity == ValidityStatus.INVALID && info?.purchaseDate != null) {
                val launchContext: Context = JoysoundPlusApp.instance!!
                // SimpleDateFormat uses the default locale and time zone. Formatting today and
                // parsing it back gives today's date at midnight, so it compares by day only.
                // parse throws ParseException if the stored string is not in yyyy/MM/dd form.
                val format: DateFormat = SimpleDateFormat("yyyy/MM/dd")
                val today = format.format(Date(System.currentTimeMillis()))
                val todayDate = format.parse(today)
                val lastLaunchString = launchContext.getSharedPreferences("AppLaunchPref", 0)
                    ?.getString("LAUNCH_DATE_STRING_FROM_END_OF_SUBSCRIPTION", null)
                val lastLaunchDate = if (lastLaunchString != null) format.parse(lastLaunchString) else null
                // Count at most one launch per day after the subscription ended
                if (lastLaunchDate == null || todayDate != null && todayDate.after(lastLaunchDate)) {
                    LaunchPreferences.saveEndOfSubscriptionLaunchDate(launchContext, today!!)
                    launchContext.getSharedPreferences("AppLaunchPref", 0)
                        ?.edit()
                        ?.putInt(
                            "LAUNCH_COUNT_FROM_END_OF_SUBSCRIPTION",
                            LaunchPreferences.endOfSubscriptionLaunchCount(launchContext) + 1
                        )
                        ?.apply()
                    val endAnalytics = JoysoundPlusApp.instance!!.firebaseAnalytics
                    val endCount = launchContext.getSharedPreferences("AppLaunchPref", 0)
                        ?.getInt("LAUNCH_COUNT_FROM_END_OF_SUBSCRIPTION", 0) ?: 0
                    endAnalytics.setUserProperty("count_end_billing", endCount.toString())
                }
            }
        }

        /**
         * Stores everything needed to resend this purchase later. The product id goes into both
         * the product and buy-state entries, so launchPurchaseFlow's duplicate check finds them
         * equal.
         */
        @JvmStatic
        fun saveBillingData(
            productId: String,
            purchaseToken: String,
            receiptBase64: String,
            signature: String,
            kind: String,
        ) {
            val prefStore = PreferenceStore()
            prefStore.putStringValue(PrefKey.BILLING_PRODUCT_ID, productId)
            prefStore.putStringValue(PrefKey.BILLING_BUY_STATE_PRODUCT_ID, productId)
            prefStore.putStringValue(PrefKey.BILLING_PURCHASE_TOKEN, purchaseToken)
            prefStore.putStringValue(PrefKey.BILLING_RECEIPT_BASE64, receiptBase64)
            prefStore.putStringValue(PrefKey.BILLING_SIGNATURE, signature)
            prefStore.putStringValue(PrefKey.BILLING_KIND, kind)
        }

        @JvmStatic
        fun saveSmartCenterFlag(value: Boolean) {
            PreferenceStore().putBooleanValue(PrefKey.BILLING_SAVED_SMART_CENTER, value)
        }
    }
}
