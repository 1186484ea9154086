/*
 * Connects to billing to get the plan list and posts it to purchaseResult as a ProductsResponse.
 * On failure it posts a ProductsResponse flagged as an error with the mapped service error.
 */
package app.purchase.plan

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.PageRecDataSource
import app.remote.SubscriptionManager
import app.error.ErrorMapper
import app.karaoke.model.ProductsResponse

//プラン一覧取得時
suspend fun PageRecDataSource.planListFetchCoroutine(viewModel: PlanViewModel) {
    // Requires the receiver to also be a SubscriptionManager, or this cast throws
    // ClassCastException.
    when (val result = (this as SubscriptionManager).connectBilling()) {
        is SuccessResult -> {
            val plans = result.data
            viewModel.purchaseResult.postValue(ProductsResponse(false, null, plans as List<*>?))
        }
        is ErrorResult -> {
            val serviceError = ErrorMapper.toServiceError(error = result.error)
            viewModel.purchaseResult.postValue(
                ProductsResponse(
                    true,
                    serviceError, null
                )
            )
        }
    }
}
