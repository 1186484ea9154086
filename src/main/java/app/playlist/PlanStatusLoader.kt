/*
 * Asks the subscription manager to connect billing and posts the outcome to the view model's
 * liveData. On success it posts the returned products; on failure it posts an error flag
 * with the service error mapped from the error.
 */
package app.playlist

import app.error.ErrorMapper
import app.karaoke.model.ProductsResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SubscriptionManager
import app.playlist.SavedStateViewModel as BlendMode

/**
 * 課金状態を取得する
 * @param dataSource 課金状態の取得先
 */
class PlanStatusLoader(
    private val dataSource: SubscriptionManager,
    private val viewModel: BlendMode
) {

    suspend fun load() {
        when (val response = dataSource.connectBilling()) {
            is SuccessResult -> {
                // postValue hands the value to observers on the main thread, so load can run on
                // any thread.
                viewModel.liveData.postValue(
                    ProductsResponse(false, null, response.data as List<*>)
                )
            }
            is ErrorResult -> {
                viewModel.liveData.postValue(
                    ProductsResponse(true, ErrorMapper.toServiceError(response.error), null)
                )
            }
        }
    }
}
