/*
 * Moves loadSongDetail onto the IO dispatcher; the row click listener launches it in
 * viewModelScope.
 */
package app.recording.detail

import app.remote.ContentService
import app.recording.RecListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSongDetailOnIo(
    contentService: ContentService,
    selSongNo: String,
    karaokeId: Int,
    viewModel: RecordingDetailViewModel,
    recordingFileObject: RecListInfo
) {
    // The network fetch and the postValue both happen inside this IO block.
    withContext(Dispatchers.IO) {
        loadSongDetail(contentService, selSongNo, karaokeId, viewModel, recordingFileObject)
    }
}
