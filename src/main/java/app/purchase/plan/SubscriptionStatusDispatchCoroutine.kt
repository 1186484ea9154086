/*
 * Runs subscriptionStatusCoroutine on Dispatchers.IO and suspends the caller until the status has
 * been posted.
 */
package app.purchase.plan

import app.remote.PageRecDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PageRecDataSource.subscriptionStatusDispatchCoroutine(viewModel: PlanViewModel) {
    withContext(Dispatchers.IO) {
        subscriptionStatusCoroutine(viewModel)
    }
}
