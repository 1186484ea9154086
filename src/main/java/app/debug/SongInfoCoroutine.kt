/*
 * Queries every billing product through the repository's billing helper, turning the
 * callback-based query into a suspension. It then writes a headed success or failure text into
 * billingText.
 */
package app.debug

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.AllProductsCallback
import app.remote.PageRecDataSource
import app.remote.SubscriptionManager
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun songInfoCoroutine(
    viewModel: DebugTopViewModel,
    songRepository: PageRecDataSource
) {
    // The repository must also be a SubscriptionManager, or the cast throws ClassCastException
    // before any query starts.
    val manager = songRepository as SubscriptionManager
    // Suspends until the billing callback resumes with the product query result
    val result = suspendCancellableCoroutine<Any> { cont ->
        manager.billingRepository.load(AllProductsCallback(cont))
    }
    when (result) {
        is SuccessResult -> {
            viewModel.billingText.value = buildString {
                append("[課金アイテム情報取得]\n\n")
                append(result.data)
            }
        }
        is ErrorResult -> {
            viewModel.billingText.value = buildString {
                append("[課金アイテム情報取得に失敗]\n\n")
                // A null message appends the text "null" after the failure header.
                append(result.error.message)
            }
        }
    }
}
