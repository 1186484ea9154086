/*
 * Deletes one song on the IO dispatcher and reports SUCCESS or ERROR to playStatus. postValue is
 * used because the call runs off the main thread. A result of any other type posts nothing.
 */
package playlist.ui

import app.entry.LoadEvent
import app.model.ErrorResult
import app.model.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistSongViewModel2.FetchPageLauncher(songId: Int) {
    withContext(
        Dispatchers.IO
    ) {
        val result = playlistService.deleteSong(songId)
        if (result is SuccessResult) {
            playStatus.postValue(
                LoadEvent.SUCCESS
            )
        } else if (result is ErrorResult) {
            playStatus.postValue(
                LoadEvent.ERROR
            )
        }
    }
}
