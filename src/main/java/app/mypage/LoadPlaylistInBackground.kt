/*
 * Runs loadPlaylist on the IO dispatcher, suspending the caller until its status has been posted.
 */
package app.mypage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPlaylistInBackground(
    viewModel: PlaylistViewModel,
    playlistId: Int,
) {
    withContext(Dispatchers.IO) {
        loadPlaylist(viewModel, playlistId)
    }
}
