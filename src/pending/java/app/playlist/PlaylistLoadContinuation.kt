/*
 * Calls guideEnabled.j(true), runs SongKeyRangeLoadJob on the IO dispatcher until it returns, then
 * calls guideEnabled.j(false).
 */
package app.playlist

import app.remote.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistLoadContinuation(path: String, pageSeed: SongRepository, viewModel: KeyRangeViewModel) {
    viewModel.guideEnabled.j(true)
    withContext(Dispatchers.IO) {
        SongKeyRangeLoadJob(path, pageSeed, viewModel)
    }
    viewModel.guideEnabled.j(false)
}
