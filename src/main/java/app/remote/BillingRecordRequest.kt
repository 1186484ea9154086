/*
 * Registers a purchase (SubscriptionRegistGoogle), forwarding the given kind together with the token, receipt and
 * signature, and returns the response.
 */
package app.remote

class BillingRecordRequest(private val repository: SubscriptionManager, private val uuid: String, private val purchaseToken: String, private val receipt: String, private val signature: String, private val orderId: String) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.SubscriptionResistResponse> {
        val apiService = repository.apiService
        return apiService.registerSubscription(uuid, purchaseToken, receipt, signature, orderId, 2)
    }
}
