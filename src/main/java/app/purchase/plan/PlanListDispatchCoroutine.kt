/*
 * Runs planListFetchCoroutine on Dispatchers.IO and suspends until its result has been posted.
 */
package app.purchase.plan

import app.remote.PageRecDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PageRecDataSource.planListDispatchCoroutine(viewModel: PlanViewModel) {

    withContext(Dispatchers.IO) {
        planListFetchCoroutine(viewModel)
    }
}
