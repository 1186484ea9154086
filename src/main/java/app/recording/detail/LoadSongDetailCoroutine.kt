/*
 * Fetches a song's score detail and posts it, paired with the tapped recording, to the view
 * model's loadingState. Both success and error post a ForNextPlayRecordingData, so the recording
 * always comes back; on error the response carries only the error flag and the mapped service
 * error.
 */
package app.recording.detail

import app.error.ErrorMapper
import app.karaoke.model.ScoreDetailHistoryResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.recording.RecListInfo
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.ui.data.toUiSong

internal suspend fun loadSongDetail(
    contentService: ContentService,
    selSongNo: String,
    karaokeId: Int,
    viewModel: RecordingDetailViewModel,
    recordingFileObject: RecListInfo
) {
    // The cast requires contentService to be a SongRemoteRepository, or it throws
    // ClassCastException.
    val result = (contentService as SongRemoteRepository).fetchScoreDetail(selSongNo, karaokeId)
    when (result) {
        is SuccessResult -> {
            val song = MDSong.toUiSong(result.data as jp.co.renbezo.karaokejoysound.entity.MDSong)
            val response = ScoreDetailHistoryResponse(false, null, song, 3)
            // postValue lets this run off the main thread; LiveData delivers the value on the main
            // thread.
            viewModel.loadingState.postValue(ForNextPlayRecordingData(response, recordingFileObject))
        }
        is ErrorResult -> {
            val error = result.error
            val mapped = ErrorMapper.toServiceError(error)
            val response = ScoreDetailHistoryResponse(true, mapped, null, 4)
            viewModel.loadingState.postValue(ForNextPlayRecordingData(response, recordingFileObject))
        }
    }
}
