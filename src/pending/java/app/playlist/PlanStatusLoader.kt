/*
 * Asks the subscription manager to connect billing and posts the outcome to the view model's
 * productsResponse. On success it posts the returned products; on failure it posts an error flag
 * with a message resource mapped from the error.
 */
package app.playlist

import app.errors.ErrorMapper
import app.karaoke.model.ProductsResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SubscriptionManager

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
                viewModel.productsResponse.postValue(
                    ProductsResponse(
                        products = response.data
                    )
                )
            }
            is ErrorResult -> {
                viewModel.productsResponse.postValue(
                    ProductsResponse(
                        error = true,
                        errorMessageResource = ErrorMapper.map(response.error)
                    )
                )
            }
        }
    }
}
