/*
 * Loads playlists for extract.request and publishes them. SuccessResult posts the list and then SUCCESS
 * to requestState. ErrorResult posts only ERROR and leaves playlists unchanged. Any other result posts
 * nothing.
 */
package app.playlist

import app.model.ErrorResult
import app.model.SuccessResult
import app.mypage.SearchResultItem
import app.entry.LoadEvent

suspend fun fetchStatusCoroutine(viewModel: PlaylistSortViewModel, extract: SearchResultItem) {
    when (val result = viewModel.events.getPlaylistItems(extract.playlistCreateRequest)) {
        is SuccessResult -> {
            viewModel.playlists.postValue(result.data)
            viewModel.requestState.postValue(LoadEvent.SUCCESS)
        }
        is ErrorResult -> viewModel.requestState.postValue(LoadEvent.ERROR)
        else -> {
        }
    }
}
