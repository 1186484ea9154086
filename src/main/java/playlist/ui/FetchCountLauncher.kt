/*
 * Fetches a single playlist item on the IO dispatcher. On success the item goes into searchResult
 * before SUCCESS reaches requestStatus, so observers of the status find it set. On an error only
 * ERROR is posted.
 */
package playlist.ui

import app.entry.LoadEvent
import app.model.ErrorResult
import app.model.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistSongViewModel2.FetchCountLauncher(playlistId: Int) {
    withContext(
        Dispatchers.IO
    ) {
        val result = playlistService.getPlaylistItem(playlistId)
        if (result is SuccessResult) {
            searchResult.postValue(result.data)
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
