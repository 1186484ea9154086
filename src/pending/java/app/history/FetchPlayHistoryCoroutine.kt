/*
 * Asks the repository for a song's play histories and posts one FetchHistoriesResponse to the view
 * model's resultLiveData.
 */
package app.history

import app.remote.SongRemoteRepository
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.ui.data.MDSong

internal suspend fun fetchPlayHistory(repository: SongRemoteRepository, songId: Int, viewModel: HistoryViewModel) {
    // Results that are neither success nor error post nothing.
    when (val result = repository.fetchSongsPlayHistories(songId)) {
        is SuccessResult -> {
            with (result.data) {
                viewModel.resultLiveData.postValue(
                    FetchHistoriesResponse(
                        false,
                        true,
                        page,
                        total, MDSong.toUiSongs(data)
                    )
                )
            }
        }
        is ErrorResult -> {
            // Errors post a response built from only the leading true argument.
            viewModel.resultLiveData.postValue(FetchHistoriesResponse(true))
        }
        else -> {
        }
    }
}
