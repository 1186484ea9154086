/*
 * Brings the plan up to date at startup: the latest store purchase is sent to the server, or,
 * without one, the server is asked for the account's status.
 */
package billing

import app.model.ApiResult
import app.remote.SubscriptionManager

suspend fun checkBillingStatus(billingRepository: SubscriptionManager): ApiResult {
    return billingRepository.restorePurchases(false)
}
