/*
 * Runs PlanStatusLoader.load inside withContext(h0_2.IO), so the caller suspends until loading has
 * finished.
 */
package app.playlist

import app.remote.SubscriptionManager
import app.playlist.SavedStateViewModel as BlendMode
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers as h0_2
/**
 * 課金状態を取得する
 * @param dataSource 課金状態の取得先
 */
class PlanStatusStarter(
    private val dataSource: SubscriptionManager,
    private val viewModel: BlendMode
) {

    suspend fun start() = withContext(h0_2.IO) {
        PlanStatusLoader(dataSource, viewModel).load()
    }
}
