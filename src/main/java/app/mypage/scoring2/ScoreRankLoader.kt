/*
 * Deletes one score history entry and reports the outcome as a DeleteResponse on the view model's
 * histories, the payload type the detail callback's delete branch reads.
 */
package app.mypage.scoring2

import app.karaoke.model.DeleteResponse
import app.error.ErrorMapper
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import scoring.ScoreRecord

suspend fun scoreRankLoader(responseData: ScoreRecord, scoreRankingRepository: ContentService, viewModel: ScoringRecordDetailViewModel, position: Int) {
    // A record without a historyNo returns without posting anything, so no delete event is
    // produced.
    val historyNo = responseData.scoreId ?: return
    when (val item = scoreRankingRepository.deleteSongScoreHistory(responseData.selSongNo, historyNo)) {
        is SuccessResult -> {
            // Success carries only the list position to remove; failure carries the error flag and
            // the mapped service error instead.
            viewModel.histories.postValue(DeleteResponse(false, null, position, null))
        }
        is ErrorResult -> {
            viewModel.histories.postValue(DeleteResponse(true, ErrorMapper.toServiceError(item.error), null, null))
        }
    }
}
