/*
 * Loads playlists for extract.request and publishes them. Success posts the list and then SUCCESS
 * to requestState. Failure posts only ERROR and leaves playlists unchanged. Any other result posts
 * nothing.
 */
package app.playlist

import app.model.ErrorResult as Failure
import app.model.SuccessResult as Success
import app.mypage.SearchResultItem as PlaylistFetchArgs
import app.entry.LoadEvent as RequestState

suspend fun fetchStatusCoroutine(viewModel: PlaylistSortViewModel, extract: PlaylistFetchArgs) {
    when (val result = viewModel.events.getPlaylistItems(extract.playlistCreateRequest)) {
        is Success -> {
            viewModel.playlists.postValue(result.data)
            viewModel.requestState.postValue(RequestState.SUCCESS)
        }
        is Failure -> viewModel.requestState.postValue(RequestState.ERROR)
        else -> {
        }
    }
}
