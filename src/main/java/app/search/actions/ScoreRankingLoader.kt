/*
 * Fetches the song's score ranking and posts its average to songSetKeyFlow. An error posts null,
 * so observers see a cleared value rather than an old one.
 */
package app.search.actions

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ScoreRankingRepository
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingSongAverage
import kotlinx.coroutines.CoroutineScope

class ScoreRankingLoader(
    private val repository: ScoreRankingRepository,
    private val songId: String,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if the repository is not a ScoreRankingRepository.
        val result = (repository as ScoreRankingRepository).fetchRanking(songId)
        if (result is SuccessResult) {
            viewModel.songSetKeyFlow.postValue((result.data as ScoreRankingSongAverage).average)
        } else if (result is ErrorResult) {
            viewModel.songSetKeyFlow.postValue(null)
        }
    }
}
