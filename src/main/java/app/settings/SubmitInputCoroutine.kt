/*
 * Sends a new nickname to the repository and sets the view model's rankingFlow to success, or to an
 * error carrying the failure.
 */
package app.settings

import app.model.ErrorResponse
import app.model.SuccessResponse
import app.remote.SongRemoteRepository

internal suspend fun submitInput(
    repository: SongRemoteRepository,
    input: String,
    presenter: SettingsViewModel
) {
    when (val result = repository.updateNickname(input)) {
        is app.model.SuccessResult -> {
            presenter.rankingFlow.value = SuccessResponse.INSTANCE
        }
        is app.model.ErrorResult -> {
            presenter.rankingFlow.value = ErrorResponse(result.error)
        }
        else -> {
        }
    }
}
