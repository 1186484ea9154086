/*
 * Fetches the raw score ranking for a song and stores its average in songInfoState. On an error
 * result it stores -1.0f. No dispatcher switch is made, so this runs on the caller's context.
 */
package app.playback

import app.karaoke.playback.StateHolder
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ScoreRankingRepository
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingSongAverage
import app.logger.Log2

internal class SongAverageRankingContinuation(
    private val viewModel: StateHolder,
    private val source: RecordingRepository,
    private val songCode: String
) {
    suspend fun fetch() {
        // recordingService must be non-null and a ScoreRankingRepository, or the !! or the cast
        // throws.
        val result = (source.recordingService!! as ScoreRankingRepository).fetchRanking(songCode)
        val state = viewModel.state
        if (result is SuccessResult) {
            Log2.debug(*emptyArray<Any>())
            state.songInfoState.value = (result.data as ScoreRankingSongAverage).average
        } else if (result is ErrorResult) {
            Log2.error(*emptyArray<Any>())
            state.songInfoState.value = -1.0f
        }
    }
}
