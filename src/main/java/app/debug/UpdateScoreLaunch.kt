/*
 * Calling this object runs an UpdateScoreSuspend with the same arguments on Dispatchers.IO and
 * suspends until it has set scoreHistoryResult.
 */
package app.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.ContentService

/**
 * IO ディスパッチャ上で [UpdateScoreSuspend] を実行する
 */
class UpdateScoreLaunch(val api: ContentService, val key: String, val ratio: Float, val level: Int, val viewModel: DebugTopViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, UpdateScoreSuspend(api, key, ratio, level, viewModel))
    }
}
