/*
 * Submits a song score (rate, key count and optional detail) through the ranking service on the IO
 * dispatcher, then records the outcome in the view model's state while still inside that
 * dispatcher.
 */
package app.playback

import app.karaoke.playback.StateHolder
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail
import jp.co.renbezo.karaokejoysound.entity.SongScoreDetailHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logger.Log2

internal class ScoreHistoryLauncher(
    private val viewModel: StateHolder,
    private val source: RecordingRepository,
    private val songCode: String,
    private val scoreRate: Float,
    private val keyCount: Int?,
    private val detail: ScoreDetail?
) {
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            // The cast throws ClassCastException if rankingService is not a SongRemoteRepository,
            // and then no state is recorded.
            val result = (source.rankingService as SongRemoteRepository).addSongsScoreHistory(
                songCode,
                scoreRate,
                keyCount,
                detail!!
            )
            val state = viewModel.state
            if (result is SuccessResult) {
                Log2.debug(*emptyArray<Any>())
                state.errorState.value = true
                // The result data must be a SongScoreDetailHistory; its scoreId is kept as a
                // string, so a scoreId of 42 becomes "42".
                state.currentSongNo = (result.data as SongScoreDetailHistory).scoreId.toString()
            } else if (result is ErrorResult) {
                Log2.error(*emptyArray<Any>())
                state.errorState.value = false
            }
        }
    }
}
