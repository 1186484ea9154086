/*
 * Runs RecordingDetailAddCoroutine (the delete) for a recording and its row position on the IO
 * dispatcher, suspending the caller until it finishes.
 */
package app.recording.detail

import app.recording.RecListInfo
import app.remote.PageRecDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadRecordingList(
    repository: PageRecDataSourceImpl,
    recListInfo: RecListInfo,
    viewModel: RecordingDetailViewModel,
    currentPage: Int
) {
    withContext(Dispatchers.IO) {
        RecordingDetailAddCoroutine(repository, recListInfo, viewModel, currentPage, null).invokeSuspend(Unit)
    }
}
