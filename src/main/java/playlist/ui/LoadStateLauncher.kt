/*
 * Loads a playlist's songs on the IO dispatcher. On success the list is posted before SUCCESS, so
 * status observers find it already updated. An error posts only ERROR, and any other result posts
 * nothing.
 */
package playlist.ui

import app.entry.LoadEvent
import app.model.ErrorResult
import app.model.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistSongViewModel.LoadStateLauncher(playlistId: Int) {
    withContext(
        Dispatchers.IO
    ) {
        val result = playlistService.getPlaylistSongItems(playlistId)
        if (result is SuccessResult) {
            songList.postValue(result.data)
            status.postValue(
                LoadEvent.SUCCESS
            )
        } else if (result is ErrorResult) {
            status.postValue(
                LoadEvent.ERROR
            )
        }
    }
}
