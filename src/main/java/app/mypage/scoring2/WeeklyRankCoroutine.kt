/*
 * Loads the weekly score ranking for a user and posts it to the view model's status as a
 * GetScoreRankingResponse, the payload type the detail callback's ranking branch reads.
 */
package app.mypage.scoring2

import app.karaoke.model.GetScoreRankingResponse
import app.mapper.toScoreRanking
import app.model.ErrorResult
import app.model.PeriodType
import app.model.SuccessResult
import app.remote.ScoreRankingRepository

internal suspend fun weeklyRankCoroutine(scoreRankingRepository: ScoreRankingRepository, mUserId: String, avatarRepository: ScoringRecordDetailViewModel) {
    when (val item = scoreRankingRepository.getScoreRanking(mUserId, PeriodType.WEEKLY)) {
        is SuccessResult -> {
            avatarRepository.status.postValue(GetScoreRankingResponse(false, toScoreRanking(item.data)))
        }
        is ErrorResult -> {
            // Failure posts a response built with only the error flag and no ranking data.
            avatarRepository.status.postValue(GetScoreRankingResponse(true, null))
        }
    }
}
