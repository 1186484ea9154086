/*
 * Runs scoreAverage on Dispatchers.IO and suspends until it returns, mirroring loadSong for the
 * average score.
 */
package ranking.board

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.ScoreRankingRepository

suspend fun scoreAverageLaunch(repository: ScoreRankingRepository, contentsId: String, viewModel: RankingBoardViewModel) {
    withContext(Dispatchers.IO, {
        scoreAverage(repository, contentsId, viewModel)
    })
}
