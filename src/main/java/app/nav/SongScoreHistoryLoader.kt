/*
 * Fetches the user's song score history once and publishes its five medal totals to the
 * presenter's medalCount, or null on error.
 */
package app.nav

import app.karaoke.model.MedalCount2
import app.model.ErrorResult
import app.model.ScoreGrade
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import query.SongInfo
import jp.co.renbezo.karaokejoysound.entity.SongScoreHistories
import app.user.UserInfo

class SongScoreHistoryLoader(
        private val repository: ContentService,
        private val viewModel: ListPresenter
) {
    suspend fun load() {
        // The repository must be a SongRemoteRepository, or the cast throws. The query asks for
        // all grades, ordered by creation time, ascending.
        when(val result = (repository as SongRemoteRepository).fetchSongScoreHistories(ScoreGrade.ALL, SongInfo.CREATE_AT, UserInfo.ASC, 1)) {
            is SuccessResult -> {
                viewModel.medalCount.postValue(MedalCount2(
                        (result.data as SongScoreHistories).medalCount.rainbow,
                        (result.data as SongScoreHistories).medalCount.gold,
                        (result.data as SongScoreHistories).medalCount.silver,
                        (result.data as SongScoreHistories).medalCount.bronze,
                        (result.data as SongScoreHistories).medalCount.none
                ))
            }
            is ErrorResult -> {
                viewModel.medalCount.postValue(null)
            }
        }
    }
}
