/*
 * Switches to Dispatchers.IO and builds a new PageRecFetchCoroutine on every launch call. It then
 * suspends until that fetch returns.
 */
package app.mypage2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.PageRecDataSourceImpl

class PageRecLaunchCoroutine(
    private val dataSource: PageRecDataSourceImpl,
    private val viewModel: PageRecViewModel,
) {

    suspend fun launch() {
        withContext(Dispatchers.IO) {
            PageRecFetchCoroutine(dataSource, viewModel).fetch()
        }
    }
}
