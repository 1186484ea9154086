/*
 * Runs RecordingFetchCoroutine on Dispatchers.IO, so load suspends its caller until the work
 * finishes there.
 */
package app.mypage2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.PageRecDataSource

class PageRecLoadRunner(
    private val dataSource: PageRecDataSource,
    private val viewModel: PageRecViewModel,
) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            RecordingFetchCoroutine(dataSource, viewModel).invoke(this)
        }
    }
}
