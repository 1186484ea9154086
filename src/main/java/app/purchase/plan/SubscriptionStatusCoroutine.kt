/*
 * Fetches the current plan and posts its CustomerType to errorMessage as a CustomerTypeResponse. A
 * failed fetch instead posts an error-flagged response carrying the mapped service error.
 */
package app.purchase.plan

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.PageRecDataSource
import app.error.ErrorMapper
import app.purchase.plan.fetchCurrentPlan
import app.karaoke.model.CustomerType

//プラン状態の確認
suspend fun PageRecDataSource.subscriptionStatusCoroutine(viewModel: PlanViewModel) {
    when (val result = this.fetchCurrentPlan()) {
        is SuccessResult -> {
            val plans = result.data
            // This is the same plan-to-type mapping the purchase flow applies after a successful
            // purchase.
            val customerType = CustomerType.fromPlan(plans as app.model.PlanType?)
            viewModel.errorMessage.postValue(CustomerTypeResponse(false, null, customerType))
        }
        is ErrorResult -> {
            val serviceError = ErrorMapper.toServiceError(error = result.error)
            viewModel.errorMessage.postValue(
                CustomerTypeResponse(
                    true,
                    serviceError, null, 4
                )
            )
        }
    }
}
