/*
 * Calls updateNickname for the song id and posts the outcome to the resultHolder events:
 * LoadingResponse on success, or an ErrorResponse carrying the error on failure.
 */
package app.playlist

import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.LoadingResponse
import app.model.SuccessResult
import app.remote.ContentService

suspend fun fetchResult(repository: ContentService, songId: String, resultHolder: ResultHolder) {
    when (val result = repository.updateNickname(songId)) {
        is SuccessResult -> {
            resultHolder.events.post(LoadingResponse.INSTANCE)
        }

        is ErrorResult -> {
            resultHolder.events.post(ErrorResponse(result.error))
        }
    }
}
