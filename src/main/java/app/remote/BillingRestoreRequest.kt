/*
 * Checks a purchase (SubscriptionCheckGoogle) like BillingSubmitRequest registers one, but passes the given kind where that class passes
 * the stored billing kind and reads no preferences.
 */
package app.remote

class BillingRestoreRequest(private val repository: SubscriptionManager, private val uuid: String, private val purchaseToken: String, private val receipt: String, private val signature: String, private val orderId: String) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.SubscriptionCheckResponse> {
        val apiService = repository.apiService
        return apiService.verifySubscription(uuid, purchaseToken, receipt, signature, orderId, 2)
    }
}
