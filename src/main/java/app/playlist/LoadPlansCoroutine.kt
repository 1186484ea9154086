/*
 * Loads billing plans through connectBilling and posts a ProductsResponse to the view model
 * LiveData, holding either the plans or an error flag with the converted service error.
 */
package app.playlist

import app.karaoke.model.ProductsResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.error.ErrorMapper
import app.remote.PageRecDataSource
import app.remote.SubscriptionManager

suspend fun loadPlans(repository: PageRecDataSource, viewModel: SavedStateViewModel) {
    // Uses postValue because launchLoadPlans runs this off the main thread.
    when (val result = (repository as SubscriptionManager).connectBilling()) {
        is SuccessResult -> {
            viewModel.liveData.postValue(ProductsResponse(false, null, result.data as List<*>))
        }

        is ErrorResult -> {
            viewModel.liveData.postValue(
                ProductsResponse(
                    true,
                    ErrorMapper.toServiceError(result.error),
                    null
                )
            )
        }
    }
}
