/*
 * Asks the repository for a song's play histories and posts one FetchHistoriesResponse to the view
 * model's resultLiveData.
 */
package app.history

import app.remote.SongRemoteRepository
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import androidx.lifecycle.viewModelScope
import jp.co.renbezo.karaokejoysound.entity.SongsPlayHistories
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.ui.data.toUiSongs
import kotlinx.coroutines.launch

/**
 * Fetches one page of the user's play history off the main thread; the result arrives on
 * resultLiveData.
 */
fun HistoryViewModel.fetchPlayHistory(repository: ContentService, page: Int) {
    viewModelScope.launch { launchFetchPlayHistory(repository as SongRemoteRepository, page, this@fetchPlayHistory) }
}

internal suspend fun fetchPlayHistory(repository: SongRemoteRepository, songId: Int, viewModel: HistoryViewModel) {
    // Results that are neither success nor error post nothing.
    when (val result = repository.fetchSongsPlayHistories(songId)) {
        is SuccessResult -> {
            with (result.data as SongsPlayHistories) {
                viewModel.resultLiveData.postValue(
                    FetchHistoriesResponse(
                        false,
                        true,
                        results,
                        page, MDSong.toUiSongs(data)
                    )
                )
            }
        }
        is ErrorResult -> {
            // Errors post a response built from only the leading true argument.
            viewModel.resultLiveData.postValue(FetchHistoriesResponse(true, false, 0, null, null, 30))
        }
        else -> {
        }
    }
}
