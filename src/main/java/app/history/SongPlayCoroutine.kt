/*
 * Deletes one played song from the remote score history and reports the outcome on the view
 * model's loadingLiveData, which HistoryEventHandler consumes. On success the response carries the
 * list index and song name so the row can be removed. On failure it carries an error flag and a
 * mapped service error.
 */
package app.history

import app.error.ErrorMapper
import app.karaoke.model.DeleteResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.ui.data.MDSong

internal suspend fun HistoryViewModel.deletePlayHistory(
    song: MDSong,
    repository: ContentService,
    index: Int
) {

    // Without a play id no request is made and nothing is posted, so the screen receives no
    // response.
    val playId = song.playId ?: return

    // The repository must actually be a SongRemoteRepository; any other ContentService makes this
    // cast throw.
    when(val result = (repository as SongRemoteRepository)
        .deleteSongsScoreHistory(song.selSongNo, playId.toInt()))
    {
        is SuccessResult -> {
            // postValue hands the result to the main thread. The index refers to the list as it
            // was when deletion was requested.
            loadingLiveData.postValue(
                DeleteResponse(false, null, index, song.song?.songName)
            )
        }
        is ErrorResult -> {
            loadingLiveData.postValue(
                DeleteResponse(true, ErrorMapper.toServiceError(result.error), null, null, 12)
            )
        }
    }
}
