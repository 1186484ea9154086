/*
 * Fetches the list for a sort option's request and posts it to mutableSortState before marking
 * mutableRequestStatus SUCCESS; on failure only ERROR is posted, so the shown list stays
 * unchanged.
 */
package app.mypage

import app.model.ErrorResult
import app.model.SuccessResult
import app.entry.LoadEvent

// Fetches the playlists in the given sort order and posts them with the outcome
suspend fun addPlaylist(viewModel: PlaylistViewModel, item: SearchResultItem) {
    when (val result = viewModel.eventQueue.getPlaylistItems(item.playlistCreateRequest)) {
        is SuccessResult -> {
            viewModel.mutableSortState.postValue(result.data)
            viewModel.mutableRequestStatus.postValue(LoadEvent.SUCCESS)
        }
        is ErrorResult -> {
            viewModel.mutableRequestStatus.postValue(LoadEvent.ERROR)
        }
    }
}
