/*
 * Submits a purchase to the billing API. The billing kind comes from shared preferences when
 * invoke runs, not when the request is built, so the value stored last at that moment is the one
 * sent.
 */
package app.remote

import app.playback.PreferenceStore

class BillingSubmitRequest(private val repository: SubscriptionManager, private val uuid: String, private val purchaseToken: String, private val receipt: String, private val signature: String, private val prefs: PreferenceStore) {
    suspend operator fun invoke(): Any? {
        val apiService = repository.apiService
        // Falls back to "submit" when no billing kind has been stored.
        val billingKind = prefs.sharedPreferences.getString("billing_kind", null) ?: "submit"
        return apiService.submitBilling(uuid, purchaseToken, receipt, signature, billingKind, 2)
    }
}
