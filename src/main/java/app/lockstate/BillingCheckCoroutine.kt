/*
 * Checks billing status through the view model's billing repository and posts SUCCESS or ERROR to
 * billingState, which BaseStartupActivity maps to a finished load either way.
 */
package app.lockstate

import billing.checkBillingStatus
import app.entry.LoadEvent
import app.model.ErrorResult
import app.model.SuccessResult

suspend fun billingCheckCoroutine(viewModel: BaseStartupViewModel) {
    val result = checkBillingStatus(viewModel.billingRepository)
    when (result) {
        is SuccessResult -> {
            viewModel.billingState.postValue(LoadEvent.SUCCESS)
        }
        is ErrorResult -> {
            viewModel.billingState.postValue(LoadEvent.ERROR)
        }
    }
}
