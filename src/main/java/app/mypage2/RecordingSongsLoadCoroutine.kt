/*
 * Loads the recorded songs for a paying customer: PageRecLaunchCoroutine fetches them from the
 * data source on the IO dispatcher and posts the listing into the view model.
 */
package app.mypage2

import app.remote.PageRecDataSourceImpl
import kotlinx.coroutines.CoroutineScope

class RecordingSongsLoadCoroutine(
    private val dataSource: PageRecDataSourceImpl,
    private val viewModel: PageRecViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PageRecLaunchCoroutine(dataSource, viewModel).launch()
    }
}
