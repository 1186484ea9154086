/*
 * Runs RecordingDetailSelectCoroutine for a song number on the IO dispatcher; the customer-type observer
 * starts it in viewModelScope.
 */
package app.recording.detail

import app.remote.PageRecDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchRecordingDetail(
    repository: PageRecDataSourceImpl,
    selSongNo: String,
    viewModel: RecordingDetailViewModel
) {
    withContext(Dispatchers.IO) {
        RecordingDetailSelectCoroutine(repository, selSongNo, viewModel, null).invokeSuspend(Unit)
    }
}
