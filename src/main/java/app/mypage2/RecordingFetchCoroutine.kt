/*
 * Fetches products through the data source and posts them, or a mapped error, into the view
 * model's productsState. The data source must in fact be a SubscriptionManager, or the cast
 * throws. A result that is neither a success nor an error posts nothing.
 */
package app.mypage2

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.PageRecDataSource
import app.remote.SubscriptionManager
import app.error.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import app.karaoke.model.ProductsResponse

class RecordingFetchCoroutine(val dataSource: PageRecDataSource, val viewModel: PageRecViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = (dataSource as SubscriptionManager).connectBilling()
        if (result is SuccessResult) {
            viewModel.productsState.postValue(ProductsResponse(false, null, result.data as List<*>))
        } else if (result is ErrorResult) {
            viewModel.productsState.postValue(ProductsResponse(true, ErrorMapper.toServiceError(result.error), null))
        }
    }
}
