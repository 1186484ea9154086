/*
 * Runs a FetchRequest built from the same arguments on Dispatchers.IO. load suspends until fetch
 * returns, and results reach callers only through the callback's liveData.
 */
package app.request

import app.ranking2.RankingMenuItem
import app.remote.ScoreRankingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchLauncher(
    private val service: ScoreRankingRepository,
    private val url: String,
    private val request: RankingMenuItem,
    private val callback: RankingMenuViewModel
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            FetchRequest(service, url, request, callback)
                .fetch()
        }
    }
}
