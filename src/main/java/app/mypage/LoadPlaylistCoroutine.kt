/*
 * Runs the view model's deleteSong call for one id and reports the outcome only as a LoadEvent on
 * mutableLoadStatus; postValue allows this from the IO thread its wrapper uses.
 */
package app.mypage

import app.model.ErrorResult
import app.model.SuccessResult
import app.entry.LoadEvent

// Deletes the playlist with the given id and posts the outcome
suspend fun loadPlaylist(viewModel: PlaylistViewModel, playlistId: Int) {
    when (viewModel.eventQueue.deleteSong(playlistId)) {
        is SuccessResult -> {
            viewModel.mutableLoadStatus.postValue(LoadEvent.SUCCESS)
        }
        is ErrorResult -> {
            viewModel.mutableLoadStatus.postValue(LoadEvent.ERROR)
        }
    }
}
