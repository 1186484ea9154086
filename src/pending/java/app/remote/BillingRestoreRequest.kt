/*
 * Calls submitBilling like BillingSubmitRequest, but passes the order id where that class passes
 * the billing kind and reads no preferences.
 */
package app.remote

class BillingRestoreRequest(private val repository: SubscriptionManager, private val uuid: String, private val purchaseToken: String, private val receipt: String, private val signature: String, private val orderId: String) {
    suspend operator fun invoke(): Any? {
        val apiService = repository.apiService
        return apiService.submitBilling(uuid, purchaseToken, receipt, signature, orderId, 2)
    }
}
