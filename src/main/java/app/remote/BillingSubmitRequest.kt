/*
 * Registers a purchase (SubscriptionRegistGoogle). The billing kind comes from shared preferences when
 * invoke runs, not when the request is built, so the value stored last at that moment is the one
 * sent.
 */
package app.remote

import app.playback.PreferenceStore

class BillingSubmitRequest(private val repository: SubscriptionManager, private val uuid: String, private val purchaseToken: String, private val receipt: String, private val signature: String, private val prefs: PreferenceStore) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.SubscriptionResistResponse> {
        val apiService = repository.apiService
        // Falls back to "submit" when no billing kind has been stored.
        val billingKind = prefs.preferences.getString("billing_kind", null) ?: "submit"
        return apiService.registerSubscription(uuid, purchaseToken, receipt, signature, billingKind, 2)
    }
}
