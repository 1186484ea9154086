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
import sorting.SongInfo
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
                        result.data.medalCount.rainbow,
                        result.data.medalCount.gold,
                        result.data.medalCount.silver,
                        result.data.medalCount.bronze,
                        result.data.medalCount.none
                ))
            }
            is ErrorResult -> {
                viewModel.medalCount.postValue(null)
            }
        }
    }
}
