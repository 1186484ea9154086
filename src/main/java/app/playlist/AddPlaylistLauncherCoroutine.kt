/*
 * Runs addPlaylistCoroutine on the IO dispatcher and suspends until it completes, so callback is
 * invoked on an IO thread and must not touch views directly.
 */
package app.playlist

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addPlaylistLauncherCoroutine(
    viewModel: PlaylistSortViewModel,
    name: String,
    kanjiName: String?,
    callback: (Any?) -> Unit,
    ctx: Context
) {
    withContext(Dispatchers.IO) {
        addPlaylistCoroutine(
            viewModel,
            name,
            kanjiName,
            callback,
            ctx
        )
    }
}
