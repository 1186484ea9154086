/*
 * Sends a voice-range request for a song with a page index and size on the IO dispatcher, then
 * routes the outcome by the holder's key. Only key 0 writes the result to the ScoreViewModel's
 * lyricsState: true on success, false on error.
 */
package app.playback

import app.karaoke.playback.KeyedValue
import app.karaoke.playback.ScoreViewModel
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SongRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logger.Log2

internal class ScoreBoolStateLauncher(
    private val holder: ResultTag,
    private val source: RecordingRepository,
    private val songCode: String,
    private val pageIndex: Int,
    private val pageSize: Int
) {
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            val result = (source.rankingService as SongRemoteRepository).addVoiceRange(
                songCode,
                pageIndex,
                pageSize
            )
            // holder must be a KeyedValue at runtime, or this cast throws. Its value is cast to
            // ScoreViewModel only in the key 0 branch.
            val keyedHolder = holder as KeyedValue
            val key = keyedHolder.key
            val viewModel = keyedHolder.value

            when (key) {
                0 -> {
                    if (result is SuccessResult) {
                        Log2.debug(*emptyArray<Any>())
                        (viewModel as ScoreViewModel).lyricsState.value = true
                    } else if (result is ErrorResult) {
                        Log2.error(*emptyArray<Any>())
                        (viewModel as ScoreViewModel).lyricsState.value = false
                    }
                }

                else -> {
                    // Any other key, such as 1, only logs the outcome and changes no state.
                    if (result is SuccessResult) {
                        Log2.debug(*emptyArray<Any>())
                    } else if (result is ErrorResult) {
                        Log2.error(*emptyArray<Any>())
                    }
                }
            }
        }
    }
}
