/*
 * Runs the playlist add on Dispatchers.IO, so the fetch does not block the caller's thread and
 * onSuccess is invoked on an IO thread.
 */
package search

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addSongToPlaylistLauncher(
    viewModel: SearchResultViewModel,
    playlistId: Int,
    songNo: String,
    onSuccess: (Any?) -> Unit,
    context: Context
) {
    withContext(Dispatchers.IO) {
        addSongToPlaylistCoroutine(viewModel, playlistId, songNo, onSuccess, context)
    }
}
