/*
 * Loads playlists for extract.request and publishes them. Success posts the list and then SUCCESS
 * to requestState. Failure posts only ERROR and leaves playlists unchanged. Any other result posts
 * nothing.
 */
package app.playlist

import app.api.Failure
import app.api.Success
import app.playlists.PlaylistFetchArgs
import app.entry.LoadEvent as RequestState

suspend fun fetchStatusCoroutine(viewModel: PlaylistSortViewModel, extract: PlaylistFetchArgs) {
    when (val result = viewModel.events.getPlaylistItems(extract.request)) {
        is Success -> {
            viewModel.playlists.postValue(result.data)
            viewModel.requestState.postValue(RequestState.SUCCESS)
        }
        is Failure -> viewModel.requestState.postValue(RequestState.ERROR)
        else -> {
        }
    }
}
