/*
 * Adds the given song ids to a playlist on the IO dispatcher and reports SUCCESS or ERROR to
 * requestStatus through postValue. An empty list is passed on unchanged, and a result of any other
 * type posts nothing.
 */
package playlist.ui

import app.entry.LoadEvent
import app.model.ErrorResult
import app.model.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistSongViewModel.AddSongsLauncher(playlistId: Int, songIds: List<String>) {
    withContext(
        Dispatchers.IO
    ) {
        val result = playlistService.addSongs(playlistId, songIds)
        if (result is SuccessResult) {
            requestStatus.postValue(
                LoadEvent.SUCCESS
            )
        } else if (result is ErrorResult) {
            requestStatus.postValue(
                LoadEvent.ERROR
            )
        }
    }
}
