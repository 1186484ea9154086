/*
 * Calls updateNickname for the song id and sets the outcome as the resultHolder's state:
 * LoadingResponse on success, or an ErrorResponse carrying the error on failure.
 */
package app.playlist

import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.LoadingResponse
import app.model.SuccessResult
import app.remote.ContentService

suspend fun fetchResult(repository: ContentService, songId: String, resultHolder: SongSetViewModel) {
    when (val result = repository.updateNickname(songId)) {
        is SuccessResult -> {
            resultHolder.mutableUiState.value = LoadingResponse.INSTANCE
        }

        is ErrorResult -> {
            resultHolder.mutableUiState.value = ErrorResponse(result.error)
        }
    }
}
