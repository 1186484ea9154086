/*
 * Runs purchaseResultCoroutine on Dispatchers.IO and suspends the caller until the purchase
 * outcome has been posted to the view model.
 */
package app.purchase.plan

import android.app.Activity
import app.remote.PageRecDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PageRecDataSource.purchaseResultDispatchCoroutine(
    activity: Activity,
    planId: String, viewModel: PlanViewModel
) {
    withContext(Dispatchers.IO) {
        purchaseResultCoroutine(
            activity,
            planId,
            viewModel
        )
    }
}
