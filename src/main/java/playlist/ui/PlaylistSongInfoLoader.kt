/*
 * Loads what play-all needs of the playlist's first song (PlaylistSongViewModel2.loadSongInfo and
 * load, written from the playlist song screen's calls, as the song detail's SongScoreHistoryLoader
 * and launchLoadDataCoroutine do it): the user's best score of it (playbackRate) and the latest
 * (playbackOffset), then the play gate in progressState: unset for a paid plan or running bonus
 * time, and for a free user paused (the ad dialog) while the day's songs allow it, else loading
 * (the free-limit dialog); a failed fetch posts its ErrorState.
 */
package playlist.ui

import app.history.PlayHistoryHelper
import app.model.ErrorResult
import app.model.ErrorState
import app.model.PlanType
import app.model.ProgressState
import app.model.SuccessResult
import app.remote.BonusTimeRepository
import app.remote.BonusTimeRepositoryImpl
import app.remote.ContentService
import app.user.UserInfo
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistSongViewModel2.fetchSongInfo(selSongNo: String, client: ContentService) {
    withContext(Dispatchers.IO) {
        val result = client.fetchSongScoreHistory(selSongNo, UserInfo.DESC, 1)
        if (result is SuccessResult) {
            val history = result.data as SongScoreEachHistories
            playbackRate.postValue(history.score)
            history.data.firstOrNull()?.let { playbackOffset = it.score?.toFloatOrNull() }
            val expiry = bonusTime.value as BonusTimeExpiry?
            progressState.postValue(
                when {
                    (expiry != null && expiry.isActive()) || playType != PlanType.FREE -> ProgressState.unset
                    PlayHistoryHelper.canAddPlayHistory(selSongNo) -> ProgressState.paused
                    else -> ProgressState.loading
                }
            )
        } else if (result is ErrorResult) {
            progressState.postValue(ErrorState(result.error))
        }
    }
}

/** The running bonus time, for plans that have one to use (Free and Lite). */
suspend fun PlaylistSongViewModel2.loadBonusTime(repository: BonusTimeRepository) {
    withContext(Dispatchers.IO) {
        val result = (repository as BonusTimeRepositoryImpl).checkBonusTime()
        if (result is SuccessResult) {
            bonusTime.postValue(result.data)
        }
    }
}
