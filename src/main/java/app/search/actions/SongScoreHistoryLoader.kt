/*
 * Fetches the song's score history and publishes it to the view model. The score goes to tempoFlow
 * and the first entry's converted score goes to tempoRatio. Then a loading status is chosen from
 * the bonus-time state, the plan and the play-history allowance. A failed fetch posts only an
 * ErrorState, so the other values keep what they held before.
 */
package app.search.actions

import app.model.ErrorResult
import app.model.ErrorState
import app.model.PlanType
import app.model.ProgressState
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import app.user.UserInfo
import app.history.PlayHistoryHelper
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistorieData
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistories
import kotlinx.coroutines.CoroutineScope

class SongScoreHistoryLoader(
    private val songId: String,
    private val repository: ContentService,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = (repository as SongRemoteRepository)
            .fetchSongScoreHistory(songId, UserInfo.DESC, 1)
        // A result that is neither SuccessResult nor ErrorResult posts nothing.
        if (result is SuccessResult) {
            val history = result.data as SongScoreEachHistories
            viewModel.tempoFlow.postValue(history.score)
            // Only the newest entry is used; the value is left untouched when there is none
            (history.data.firstOrNull() as SongScoreEachHistorieData?)?.let { latest ->
                viewModel.cachedValue = latest.score?.toFloatOrNull()
            }
            // An active bonus time or any plan other than FREE always posts unset, so the
            // play-history check is reached only for FREE plans with no active bonus.
            val bonusExpiry = viewModel.keyDisplay.value as BonusTimeExpiry?
            val unsetState = ProgressState.unset
            val loadingStatusObserver = viewModel.loadingStatus
            if ((bonusExpiry != null && bonusExpiry.isActive()) || viewModel.currentPlan != PlanType.FREE) {
                loadingStatusObserver.postValue(unsetState)
            } else {
                // Example: on a FREE plan with no bonus, canAddPlayHistory returning false posts
                // loading, and returning true posts paused.
                loadingStatusObserver.postValue(
                    if (!PlayHistoryHelper.canAddPlayHistory(songId)) ProgressState.loading else ProgressState.paused
                )
            }
        } else if (result is ErrorResult) {
            viewModel.loadingStatus.postValue(ErrorState(result.error))
        }
    }
}
