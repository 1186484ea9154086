/*
 * Loads one playlist item on the IO dispatcher and sends the outcome to exactly one of two
 * callbacks, chosen by the result type.
 */
package search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ErrorResult
import app.model.SuccessResult

/**
 * Fetches a playlist item on [Dispatchers.IO] and passes its data to [onSuccess],
 * or calls [onError] when the request failed.
 */
class PlaylistFetchLauncher(
    private val viewModel: ErrorInfo,
    private val playlistType: Int,
    private val onSuccess: (Any?) -> Unit,
    private val onError: () -> Unit,
) {
    suspend fun launch(): Unit = withContext(Dispatchers.IO) {
        // Both callbacks are invoked on the IO dispatcher, not on the main thread.
        when (val result = viewModel.playlistService.getPlaylistItem(playlistType)) {
            is SuccessResult -> onSuccess.invoke(result.data)
            is ErrorResult -> onError.invoke()
        }
    }
}
