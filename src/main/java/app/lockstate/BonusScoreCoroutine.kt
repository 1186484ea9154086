/*
 * Fetches the newest score history for a song and turns it into the view model's progress state.
 * On success it stores the score text and the first entry's parsed score, then picks a state from
 * the bonus-time expiry, the plan type and whether play history may be added. On error it stores
 * an ErrorState.
 */
package app.lockstate

import app.model.ErrorResult
import app.model.ErrorState
import app.model.PlanType
import app.model.ProgressState
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import app.history.PlayHistoryHelper as AppHelper
import app.user.UserInfo
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistories

internal suspend fun BonusScoreCoroutine(
    repository: ContentService,
    songId: String,
    viewModel: UnlockViewModel
) {
    when (val result =
        (repository as SongRemoteRepository).fetchSongScoreHistory(songId, UserInfo.DESC, 1)) {
        is SuccessResult -> {
            val histories = result.data as SongScoreEachHistories
            viewModel.scoreText.value = histories.score
            val data = histories.data.firstOrNull()
            if (data != null) {
                // A null or non-numeric score sets score to null, while an empty history leaves
                // the previous score untouched.
                viewModel.score = data.score?.toIntOrNull()
            }

            val expiry = viewModel.bonusTimeExpiry.value
            if (expiry?.isActive() == true) {
                viewModel.state.value = ProgressState.unset
            } else if (viewModel.planType != PlanType.FREE) {
                viewModel.state.value = ProgressState.unset
            } else {
                viewModel.state.value =
                    if (!AppHelper.canAddPlayHistory(songId)) ProgressState.loading
                    else ProgressState.paused
            }
        }
        is ErrorResult -> {
            viewModel.state.value = ErrorState(result.error)
        }
    }
}
