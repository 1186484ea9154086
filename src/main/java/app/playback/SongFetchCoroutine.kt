/*
 * Fetches a song and posts its key range to the view model's resultState, a state flow, which
 * SongFetchLauncher's IO dispatcher may set. A failed fetch posts a response with
 * isError set instead.
 */
package app.playback

import app.karaoke.model.KeyRangeSource
import app.karaoke.model.SongKeyRange
import app.karaoke.playback.SongKeyRangeResponse
import app.karaoke.playback.StateHolder
import jp.co.renbezo.karaokejoysound.entity.Song
import app.logging.AppLogging
import app.model.ErrorResult
import app.model.SuccessResult

class SongFetchCoroutine(
    private val viewModel: StateHolder,
    private val dataSource: RecordingRepository
) {

    suspend operator fun invoke(songNo: String) {

        // voiceService is the song repository the holder was built with.
        when (val result = dataSource.voiceService.fetchSong(songNo)) {
            is SuccessResult -> {
                AppLogging.logger.debug()
                viewModel.state.resultState.emit(SongKeyRangeResponse(
                    (result.data as Song).let { entity ->
                        when {
                            entity.hasServiceType951() -> entity.findServiceType951()?.let {
                                SongKeyRange(
                                    it.lowKey?.toIntOrNull(),
                                    it.highKey?.toIntOrNull(),
                                    KeyRangeSource(false)
                                )
                            }
                            entity.hasServiceType952() -> entity.findServiceType952()?.let {
                                SongKeyRange(
                                    it.lowKey?.toIntOrNull(),
                                    it.highKey?.toIntOrNull(),
                                    KeyRangeSource(false)
                                )
                            }
                            else -> null
                        }
                    } ?: SongKeyRange(null, null, KeyRangeSource(true)),
                    false
                ))
            }

            is ErrorResult -> {
                AppLogging.logger.error()
                viewModel.state.resultState.emit(SongKeyRangeResponse(
                    true, null, 2
                ))
            }
        }
    }
}
