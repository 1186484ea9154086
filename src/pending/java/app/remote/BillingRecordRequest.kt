/*
 * Sends a purchase to recordBilling, forwarding the order id together with the token, receipt and
 * signature, and returns the untyped result.
 */
package app.remote

class BillingRecordRequest(private val repository: SubscriptionManager, private val uuid: String, private val purchaseToken: String, private val receipt: String, private val signature: String, private val orderId: String) {
    suspend operator fun invoke(): Any? {
        val apiService = repository.apiService
        return apiService.recordBilling(uuid, purchaseToken, receipt, signature, orderId, 2)
    }
}
