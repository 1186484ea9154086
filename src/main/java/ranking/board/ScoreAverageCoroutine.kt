/*
 * Fetches the raw ranking for a contents ID and passes its average to state through k; an error
 * passes null instead, so state still receives a value.
 */
package ranking.board

import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingSongAverage
import app.remote.ScoreRankingRepository as RankingRepository
import app.remote.ScoreRankingRepository as RankingRepositoryImpl

suspend fun scoreAverage(repository: RankingRepository,
                         contentsId: String,
                         viewModel: RankingBoardViewModel) {
    val r = (repository as RankingRepositoryImpl).fetchRanking(contentsId)
    if (r is SuccessResult) {
        viewModel.state.postValue((r.data as ScoreRankingSongAverage).average)
    } else if (r is ErrorResult) {
        viewModel.state.postValue(null)
    }
}
