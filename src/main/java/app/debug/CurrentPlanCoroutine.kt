/*
 * Fetches the current plan through StreamUtil. On success it adds the billing values stored in
 * preferences to the text in billingText, and on failure it shows only the error message.
 */
package app.debug

import app.model.ErrorResult
import app.model.SuccessResult
import app.playback.PreferenceStore
import app.remote.PageRecDataSource
import app.purchase.plan.fetchCurrentPlan

suspend fun currentPlanCoroutine(
    viewModel: DebugTopViewModel,
    songRepository: PageRecDataSource
) {
    when (val result = songRepository.fetchCurrentPlan()) {
        is SuccessResult -> {
            // Stored preferences are read only after a successful fetch; each call creates a new
            // PreferenceStore.
            val preferences = PreferenceStore().preferences
            // A key that was never stored yields null, which the string template below prints as
            // "null".
            val productId = preferences.getString("billing_product_id", null)
            val purchaseToken = preferences.getString("billing_purchase_token", null)
            val receiptBase64 = preferences.getString("billing_receipt_base64", null)
            val signature = preferences.getString("billing_signature", null)
            val kind = preferences.getString("billing_kind", null)

            // Sections are separated by blank lines, and each value starts on its own line under
            // its bracketed label.
            viewModel.billingText.value = "[現在のプラン状態] \n\n${result.data}" +
                    "\n\n[Product ID] \n${productId}" +
                    "\n\n[Purchase Token] \n${purchaseToken}" +
                    "\n\n[Peceipt Base64] \n${receiptBase64}" +
                    "\n\n[Signature] \n${signature}" +
                    "\n\n[kind] \n${kind}"
        }
        is ErrorResult -> {
            viewModel.billingText.value = buildString {
                append("[現在のプラン状態取得に失敗]\n\n")
                append(result.error.message)
            }
        }
    }
}
