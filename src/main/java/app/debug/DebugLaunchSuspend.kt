/*
 * Calling this object builds a RecordableSongInfoCoroutine from the source and view model, then
 * suspends until it completes on Dispatchers.IO.
 */
package app.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.PageRecDataSourceImpl

/**
 * IO ディスパッチャ上で [RecordableSongInfoCoroutine] を実行する
 */
class DebugLaunchSuspend(val source: PageRecDataSourceImpl, val viewModel: DebugTopViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { recordableSongInfoCoroutine(viewModel, source) }
    }
}
