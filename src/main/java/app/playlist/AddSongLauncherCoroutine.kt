/*
 * Runs addSongCoroutine on the IO dispatcher and suspends until it finishes, so callback is
 * invoked on an IO thread rather than the caller's thread.
 */
package app.playlist

import android.content.Context
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addSongLauncherCoroutine(
    viewModel: PlaylistSortViewModel,
    playlist: PlaylistItem,
    songId: String,
    callback: (PlaylistItem) -> Unit,
    ctx: Context
) {
    withContext(Dispatchers.IO) {
        addSongCoroutine(
            viewModel,
            playlist,
            songId,
            callback,
            ctx
        )
    }
}
