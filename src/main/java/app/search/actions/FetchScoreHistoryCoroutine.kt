/*
 * Fetches the song's score history with UserInfo.DESC and 1, and on success posts its summary to
 * tempoFlow. Unlike the other loaders here, it switches no dispatcher, so the request runs in the
 * caller's context.
 */
package app.search.actions

import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import app.user.UserInfo
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistorieData
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistories
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchScoreHistoryCoroutine(
    songId: String,
    repository: ContentService,
    controller: SongSetViewModel
) {
    val result = (repository as SongRemoteRepository).fetchSongScoreHistory(
        songId,
        UserInfo.DESC,
        1
    )
    if (result is SuccessResult) {
        val histories = result.data
        val history = histories as SongScoreEachHistories
        controller.tempoFlow.postValue(history.score)
        val historie = history.data.firstOrNull<SongScoreEachHistorieData>()
        // The ratio is only replaced when the latest history entry exists.
        if (historie != null) {
            val score = historie.score
            // A null score clears tempoRatio; otherwise tempoRatio is set to the result of
            // toFloatOrNull on the score.
            controller.cachedValue = score?.toFloatOrNull()
        }
    }
}
