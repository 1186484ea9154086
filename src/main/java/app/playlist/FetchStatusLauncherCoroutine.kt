/*
 * Moves fetchStatusCoroutine onto the IO dispatcher and suspends until it finishes; its postValue
 * calls hand the results to the main thread.
 */
package app.playlist

import app.mypage.SearchResultItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchStatusLauncherCoroutine(viewModel: PlaylistSortViewModel, extract: SearchResultItem) {
    withContext(Dispatchers.IO) {
        fetchStatusCoroutine(
            viewModel,
            extract
        )
    }
}
