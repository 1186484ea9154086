/*
 * Runs the score history delete on the IO dispatcher and suspends until it finishes.
 */
package app.mypage.scoring2

import app.remote.ContentService
import scoring.ScoreRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scoreRankDispatcher(scoreRecord: ScoreRecord, scoreRankingRepository: ContentService, viewModel: ScoringRecordDetailViewModel, selectedLocalPosition: Int) {
    withContext(Dispatchers.IO) {
        // selectedLocalPosition is passed through unchanged and becomes the position reported on
        // success.
        scoreRankLoader(scoreRecord, scoreRankingRepository, viewModel, selectedLocalPosition)
    }
}
