/*
 * Renames a playlist on the IO dispatcher and reports to requestState. SUCCESS and ERROR are
 * posted from the background thread through postValue. A result of any other type leaves
 * requestState unchanged.
 */
package playlist.ui

import app.entry.LoadEvent
import app.model.ErrorResult
import app.model.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistSongViewModel.SearchSongsLauncher(playlistId: Int, title: String) {
    withContext(
        Dispatchers.IO
    ) {
        // renamePlaylist takes the title first and the id second, the reverse of this function's
        // own parameters.
        val result = playlistService.renamePlaylist(title, playlistId)
        if (result is SuccessResult) {
            requestState.postValue(
                LoadEvent.SUCCESS
            )
        } else if (result is ErrorResult) {
            requestState.postValue(
                LoadEvent.ERROR
            )
        }
    }
}
