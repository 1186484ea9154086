/*
 * Wraps the Play Billing client for the subscription products: it connects at construction,
 * loads the product details into productDetailsMap (retrying a few times after a delay), reads the
 * device's subscription purchases back, and hands the result of a launched purchase flow to the
 * registered purchaseCallback. A load on a client that isn't connected connects first. Where no
 * Play Store is present (tests, emulators without one) the connection fails, so the products stay
 * unloaded and every purchase query answers with an error, which callers treat as unpaid.
 */
package app.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.model.ApiResult
import app.model.ErrorCode
import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.IdleResponse
import app.model.LoadingResponse
import app.model.ResponseState
import app.model.SuccessResponse
import app.model.SuccessResult
import app.remote.PurchaseHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import karaoke.catalog.KaraokeConstants
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingRepository(context: Context) : BillingClientStateListener, PurchasesUpdatedListener {

    @JvmField
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val loadedProducts = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())

    /** Product details by product id, filled by load. */
    val productDetailsMap: StateFlow<Map<String, ProductDetails>> = loadedProducts

    /** State of the product load. */
    @JvmField
    val state = MutableStateFlow<ResponseState>(IdleResponse.INSTANCE)

    /** State of the current purchase flow. */
    @JvmField
    val purchaseState = MutableStateFlow<ResponseState>(IdleResponse.INSTANCE)

    /** Receives the outcome of the purchase flow launched last; cleared once it is delivered. */
    @JvmField
    var purchaseCallback: PurchaseHandler? = null

    @JvmField
    var retryCount = 0

    /** The callback of the load that waits for a retry. */
    @JvmField
    var pending: ConnectionCallback? = null

    private val handler = Handler(Looper.getMainLooper())
    private val connectWaiters = mutableListOf<CancellableContinuation<ApiResult>>()

    init {
        state.value = LoadingResponse.INSTANCE
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        val waiters = synchronized(connectWaiters) { connectWaiters.toList().also { connectWaiters.clear() } }
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            waiters.forEach { it.resume(SuccessResult(Unit)) }
            val waiting = pending
            if (waiting != null) {
                load(waiting)
                return
            }
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.Main).launch(block = ConnectCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        } else {
            val error = billingError(ErrorCode.BILLING_CLIENT_IS_NOT_READY, result)
            state.value = ErrorResponse(error)
            waiters.forEach { it.resume(ErrorResult(error)) }
            pending?.onError(error)
            pending = null
        }
    }

    override fun onBillingServiceDisconnected() {
        if (retryCount < MAX_RETRY) {
            retryCount++
            handler.postDelayed(DelayedConnectTask(this, 1), RETRY_DELAY_MS)
        }
    }

    /**
     * Suspends until the client is connected: SuccessResult when it is, ErrorResult when the
     * connection fails.
     */
    suspend fun connect(): ApiResult {
        if (billingClient.isReady) return SuccessResult(Unit)
        return suspendCancellableCoroutine { cont ->
            synchronized(connectWaiters) { connectWaiters.add(cont) }
            billingClient.startConnection(this)
        }
    }

    /**
     * Loads the details of every subscription product into productDetailsMap and reports them to
     * callback. A failed query is retried after a delay up to MAX_RETRY times before callback gets
     * the error.
     */
    fun load(callback: ConnectionCallback?) {
        pending = callback
        // A client whose connection failed (no store when the app started) connects again first;
        // the setup result then loads for the waiting callback or reports the failure to it.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return
        }
        val products = KaraokeConstants.ALL_SKUS.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, detailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                val map = LinkedHashMap<String, ProductDetails>()
                detailsList.forEach { map[it.productId] = it }
                loadedProducts.value = map
                state.value = SuccessResponse.INSTANCE
                pending = null
                callback?.onSuccess(map)
            } else if (retryCount < MAX_RETRY) {
                retryCount++
                handler.postDelayed(DelayedConnectTask(this, 0), RETRY_DELAY_MS)
            } else {
                val error = billingError(ErrorCode.BILLING_RESULT_ERROR, result)
                state.value = ErrorResponse(error)
                pending = null
                callback?.onError(error)
            }
        }
    }

    /** The device's subscription purchases: SuccessResult(List<Purchase>) or ErrorResult. */
    suspend fun queryPurchases(): ApiResult = suspendCancellableCoroutine { cont ->
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                cont.resume(SuccessResult(purchases))
            } else {
                cont.resume(ErrorResult(billingError(ErrorCode.BILLING_RESULT_ERROR, result)))
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val callback = purchaseCallback ?: return
        purchaseCallback = null
        val code = when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val purchase = purchases?.firstOrNull()
                when (purchase?.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        purchaseState.value = SuccessResponse.INSTANCE
                        callback.handlePurchase(purchase)
                        return
                    }
                    Purchase.PurchaseState.PENDING -> ErrorCode.BILLING_PURCHASE_STATE_PENDING
                    null -> ErrorCode.BILLING_RESULT_ERROR
                    else -> ErrorCode.BILLING_PURCHASE_STATE_UNSPECIFIED
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> ErrorCode.BILLING_USER_CANCELED
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ErrorCode.BILLING_ALREADY_PURCHASED
            else -> ErrorCode.BILLING_RESULT_ERROR
        }
        val error = billingError(code, result)
        purchaseState.value = ErrorResponse(error)
        callback.failWith(error)
    }

    private fun billingError(code: ErrorCode, result: BillingResult): ServiceError =
        ServiceError.DEFAULT.copy(code = code.code.toString(), message = result.debugMessage, type = code)

    companion object {
        const val MAX_RETRY = 3
        const val RETRY_DELAY_MS = 3000L

        @JvmStatic
        @Volatile
        var instance: BillingRepository? = null

        @JvmStatic
        val lock = Any()
    }
}
