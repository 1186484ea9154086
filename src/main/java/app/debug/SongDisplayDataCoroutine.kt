/*
 * Connects billing through the repository as a SubscriptionManager. It writes the returned display
 * data, or the failure message, under a heading into billingText.
 */
package app.debug

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.PageRecDataSource
import app.remote.SubscriptionManager

suspend fun songDisplayDataCoroutine(
    viewModel: DebugTopViewModel,
    songRepository: PageRecDataSource
) {
    // The cast throws ClassCastException if the repository is not a SubscriptionManager.
    when (val result = (songRepository as SubscriptionManager).connectBilling()) {
        is SuccessResult -> {
            viewModel.billingText.value = buildString {
                append("[課金表示用データ]\n\n")
                append(result.data)
            }
        }
        is ErrorResult -> {
            viewModel.billingText.value = buildString {
                append("[課金表示用データ取得に失敗]\n\n")
                append(result.error.message)
            }
        }
    }
}
