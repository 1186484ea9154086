/*
 * Recording requests of the CountRecord endpoint, plus the contents API used to load recorded
 * songs. fetchSession sends the plain count request; verifyBillingPurchase sends the stored
 * purchase (product id, token, receipt and signature, empty when not stored) so the server can
 * count recordings for the purchased plan.
 */
package app.remote

import api.RecordingCountService
import api.SearchService
import app.base.BaseRepository
import app.model.ApiResult
import app.playback.PreferenceStore

class RecordingRepository(
    val recordingCountApi: RecordingCountService,
    val contentsApi: SearchService,
) : BaseRepository(), PageRecDataSourceImpl {

    override suspend fun fetchSession(): ApiResult = safeApiCall { LoadGenreListCoroutine(this)() }

    suspend fun verifyBillingPurchase(): ApiResult {
        val preferences = PreferenceStore().preferences
        val productId = preferences.getString("billing_product_id", null) ?: ""
        val purchaseToken = preferences.getString("billing_purchase_token", null) ?: ""
        val receipt = preferences.getString("billing_receipt_base64", null) ?: ""
        val signature = preferences.getString("billing_signature", null) ?: ""
        return safeApiCall { LoadSongsByFourKeysCoroutine(this, productId, purchaseToken, receipt, signature)() }
    }
}
