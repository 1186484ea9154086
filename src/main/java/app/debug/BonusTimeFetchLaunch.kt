/*
 * Calling this object runs a BonusTimeFetchSuspend built from the same values on Dispatchers.IO
 * and suspends until it finishes, keeping the fetch off the caller's thread.
 */
package app.debug

import concurrent.CasHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.BonusTimeRepository as ApiClient

/**
 * IO ディスパッチャ上で [BonusTimeFetchSuspend] を実行する
 */
class BonusTimeFetchLaunch(
    val client: CasHelper,
    val planId: Int,
    val api: ApiClient,
    val viewModel: DebugTopViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, BonusTimeFetchSuspend(client, planId, api, viewModel))
    }
}
