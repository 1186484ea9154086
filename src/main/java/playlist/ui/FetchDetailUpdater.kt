/*
 * Loads a playlist's songs into searchKeyword and reports to pendingStatus. Unlike the other
 * loaders it does not switch dispatchers, so it runs on the caller's context.
 */
package playlist.ui

import app.entry.LoadEvent
import app.model.ErrorResult
import app.model.SuccessResult

suspend fun PlaylistSongViewModel2.FetchDetailUpdater(playlistId: Int) {
    val result = playlistService.getPlaylistSongItems(playlistId)
    if (result is SuccessResult) {
        searchKeyword.postValue(result.data)
        pendingStatus.postValue(
            LoadEvent.SUCCESS
        )
    } else if (result is ErrorResult) {
        pendingStatus.postValue(
            LoadEvent.ERROR
        )
    }
}
