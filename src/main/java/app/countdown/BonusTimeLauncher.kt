/*
 * Runs a new BonusTimeExpiryLoader inside withContext on h0_2.IO, suspending the caller until the
 * load finishes.
 */
package app.countdown

import app.remote.BonusTimeRepository as ApiClient
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers as h0_2
/**
 * [BonusTimeExpiryLoader] を別のディスパッチャー上で実行する。
 */
class BonusTimeLauncher(
    private val repository: ApiClient,
    private val viewModel: MyPageViewModel,
) {
    suspend operator fun invoke() {
        withContext(h0_2.IO) {
            BonusTimeExpiryLoader(repository, viewModel)()
        }
    }
}
