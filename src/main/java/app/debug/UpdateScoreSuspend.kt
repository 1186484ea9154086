/*
 * Adds a score history entry for key, using ratio, level and the view model's dummyScore, and
 * stores the repository's result in scoreHistoryResult.
 */
package app.debug

import kotlinx.coroutines.CoroutineScope
import app.remote.ContentService
import app.remote.SongRemoteRepository

/**
 * [UpdateScoreLaunch] から実行され、スコア履歴の追加結果を設定する
 */
class UpdateScoreSuspend(val api: ContentService, val key: String, val ratio: Float, val level: Int, val viewModel: DebugTopViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // api must be a SongRemoteRepository, or this cast throws ClassCastException.
        viewModel.scoreHistoryResult.value = (api as SongRemoteRepository).addSongsScoreHistory(
            key,
            ratio,
            level.toInt(),
            viewModel.dummyScore
        )
    }
}
