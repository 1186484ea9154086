/*
 * Sends a stored purchase to the recording count check (CountRecord) and reports the outcome through
 * resultCallback. The product ID, token, receipt and signature are read from preferences and
 * sent with purchaseSource by LoadByHgKeyCoroutine through safeApiCall. A successful
 * response's statusCode is mapped either to a specific recording-save error or to onSuccess.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.entity.ServiceError
import app.playback.PreferenceStore
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.SuccessResult
import app.recording.RecInfo
import jp.co.renbezo.karaokejoysound.entity.RecordingCount

class BillingPurchaseHandler(
    private val purchaseSource: RecInfo,
    private val resultCallback: BillingResultCallback,
    private val billingRepository: RecordingRepository,
) {
    suspend operator fun invoke() {
        val preferenceStore = PreferenceStore()

        // Missing preferences become empty strings, so the request is sent even when nothing is
        // stored.
        val billingProductIdStr = preferenceStore.preferences.getString("billing_product_id", null) ?: ""
        val billingPurchaseToken = preferenceStore.preferences.getString("billing_purchase_token", null) ?: ""
        val billingReceiptStr = preferenceStore.preferences.getString("billing_receipt_base64", null) ?: ""
        val purchaseSignatureStr = preferenceStore.preferences.getString("billing_signature", null) ?: ""
        val result = billingRepository.safeApiCall {
            LoadByHgKeyCoroutine(
                repository = billingRepository,
                request = purchaseSource,
                firstValue = billingProductIdStr,
                secondValue = billingPurchaseToken,
                thirdValue = billingReceiptStr,
                fourthValue = purchaseSignatureStr
            )()
        }
        when (result) {
            is SuccessResult -> {
                // A successful call can still report failure: codes "1" to "4" become distinct
                // save errors, and any other value counts as success.
                when ((result.data as RecordingCount).statusCode) {
                    "1" -> resultCallback.onError(ServiceError.DEFAULT.fromErrorCode(ErrorCode.REC_SONG_SAVE_API_LIMIT_ERROR, null))
                    "2" -> resultCallback.onError(ServiceError.DEFAULT.fromErrorCode(ErrorCode.REC_SONG_SAVE_API_FREE_MEMBER_ERROR, null))
                    "3" -> resultCallback.onError(ServiceError.DEFAULT.fromErrorCode(ErrorCode.REC_SONG_SAVE_API_RIGHTS_ERROR, null))
                    "4" -> resultCallback.onError(ServiceError.DEFAULT.fromErrorCode(ErrorCode.REC_SONG_SAVE_API_OTHER_ERROR, null))
                    else -> resultCallback.onSuccess()
                }
            }
            is ErrorResult -> {
                // Failed calls pass their ServiceError to the callback unchanged.
                resultCallback.onError(result.error)
            }
        }
    }
}
