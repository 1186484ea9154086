/*
 * Calls restoreUser with the old and new passwords and posts LoadingResponse or ErrorResponse to
 * resultState. It has no withContext, so it runs on the caller's dispatcher.
 */
package app.settings

import app.model.ErrorResponse
import app.model.ErrorResult
import app.model.LoadingResponse
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository

internal suspend fun updateAccountPassword(
    api: ContentService,
    oldPassword: String,
    newPassword: String,
    state: SingleStateViewModel
) {
    when (val result = (api as SongRemoteRepository).restoreUser(oldPassword, newPassword)) {
        is SuccessResult -> state.resultState.value = LoadingResponse.INSTANCE
        is ErrorResult -> state.resultState.value = ErrorResponse(result.error)
    }
}
