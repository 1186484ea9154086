/*
 * Sets guideEnabled true, runs SongKeyRangeLoadJob on the IO dispatcher until it returns, then
 * sets it false.
 */
package app.playlist

import app.remote.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistLoadContinuation(path: String, pageSeed: SongRepository, viewModel: KeyRangeViewModel) {
    viewModel.guideEnabled.value = true
    withContext(Dispatchers.IO) {
        SongKeyRangeLoadJob(path, pageSeed, viewModel).load()
    }
    viewModel.guideEnabled.value = false
}
