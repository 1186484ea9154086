/*
 * Loads the weekly score ranking for a user and posts it to the view model's loading as a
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
    when (val item = scoreRankingRepository.loadScoreRanking(mUserId, PeriodType.WEEKLY)) {
        is SuccessResult -> {
            avatarRepository.loading.postValue(GetScoreRankingResponse(scoreRanking = toScoreRanking(item.data)))
        }
        is ErrorResult -> {
            // Failure posts a response built with only the error flag and no ranking data.
            avatarRepository.loading.postValue(GetScoreRankingResponse(true))
        }
    }
}
