/*
 * Runs addPlaylist on the IO dispatcher so the fetch stays off the main thread.
 */
package app.mypage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addPlaylistInBackground(
    viewModel: PlaylistViewModel,
    item: SearchResultItem,
) {
    withContext(Dispatchers.IO) {
        addPlaylist(viewModel, item)
    }
}
