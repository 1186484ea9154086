/*
 * Calls verifyBillingPurchase through the repository as a RecordingRepository. It writes the
 * result, or the failure message, into billingText under the recordable-song-information heading.
 */
package app.debug

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.PageRecDataSourceImpl
import app.remote.RecordingRepository

suspend fun recordableSongInfoCoroutine(
    viewModel: DebugTopViewModel,
    songRepository: PageRecDataSourceImpl
) {
    // The cast throws ClassCastException if the repository is not a RecordingRepository.
    when (val result = (songRepository as RecordingRepository).verifyBillingPurchase()) {
        is SuccessResult -> {
            viewModel.billingText.value = buildString {
                append("[録音可能曲情報取得]\n\n")
                append(result.data)
            }
        }
        is ErrorResult -> {
            viewModel.billingText.value = buildString {
                append("[録音可能曲情報取得に失敗]\n\n")
                append(result.error.message)
            }
        }
    }
}
