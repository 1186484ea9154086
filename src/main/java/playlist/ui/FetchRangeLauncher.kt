/*
 * Moves a song from one position to another on the IO dispatcher and reports SUCCESS or ERROR to
 * uploadStatus. The positions are passed through unchecked, and a result of any other type posts
 * nothing.
 */
package playlist.ui

import app.entry.LoadEvent
import app.model.ErrorResult
import app.model.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistSongViewModel2.FetchRangeLauncher(from: Int, to: Int) {
    withContext(
        Dispatchers.IO
    ) {
        val result = playlistService.moveSong(from, to)
        if (result is SuccessResult) {
            uploadStatus.postValue(
                LoadEvent.SUCCESS
            )
        } else if (result is ErrorResult) {
            uploadStatus.postValue(
                LoadEvent.ERROR
            )
        }
    }
}
