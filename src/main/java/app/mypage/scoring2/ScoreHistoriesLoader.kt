/*
 * Loads one page of a song's past scores (GET /v1/score_histories/{no}, newest first) and posts it
 * to the view model's error holder as a ScoreHistoriesResponse, the payload the detail callback's
 * page branch reads; a failure posts the error flag alone.
 */
package app.mypage.scoring2

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.user.UserInfo
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scoring.ScoreRecord

suspend fun scoreHistoriesLoader(repository: ContentService, selSongNo: String, page: Int, viewModel: ScoringRecordDetailViewModel) {
    withContext(Dispatchers.IO) {
        when (val result = repository.fetchSongScoreHistory(selSongNo, UserInfo.DESC, page)) {
            is SuccessResult -> {
                val histories = result.data as SongScoreEachHistories
                val records = histories.data.map { ScoreRecord(it.selSongNo, it.dateTime, it.score, it.scoreId, it.rank) }
                viewModel.error.postValue(ScoreHistoriesResponse(false, true, histories.page, histories.hasMore, records))
            }
            is ErrorResult -> viewModel.error.postValue(ScoreHistoriesResponse(true, false, null, false, emptyList<ScoreRecord>()))
        }
    }
}
