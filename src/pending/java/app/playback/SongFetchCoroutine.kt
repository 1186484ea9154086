/*
 * Fetches a song and posts its key range to the view model's resultState. It uses postValue
 * because SongFetchLauncher runs it on the IO dispatcher. A failed fetch posts a response with
 * isError set instead.
 */
package app.playback

import app.karaoke.model.KeyRangeSource
import app.karaoke.model.SongKeyRange
import app.karaoke.playback.SongKeyRangeResponse
import app.karaoke.playback.StateHolder
import app.logging.AppLogging
import app.model.ErrorResult
import app.model.SuccessResult

class SongFetchCoroutine(
    private val viewModel: StateHolder,
    private val dataSource: ScoreRepositoryHolder
) {

    suspend operator fun invoke(songNo: String) {

        // repository must be set before this runs, or the !! throws NullPointerException.
        when (val result = dataSource.repository!!.fetchSong(songNo)) {
            is SuccessResult -> {
                AppLogging.logger.debug()
                viewModel.state.resultState.postValue(SongKeyRangeResponse(
                    songKeyRange = result.data.let { entity ->
                        when {
                            entity.hasPrimaryService() -> entity.getPrimaryServiceType()?.let {
                                SongKeyRange(
                                    min = it.minKey(),
                                    max = it.maxKey(),
                                    source = KeyRangeSource(false)
                                )
                            }
                            entity.hasSecondaryService() -> entity.getSecondaryServiceType()?.let {
                                SongKeyRange(
                                    min = it.minKey(),
                                    max = it.maxKey(),
                                    source = KeyRangeSource(false)
                                )
                            }
                            else -> null
                        }
                    } ?: SongKeyRange(source = KeyRangeSource(true))
                ))
            }

            is ErrorResult -> {
                AppLogging.logger.error()
                viewModel.state.resultState.postValue(SongKeyRangeResponse(
                    isError = true
                ))
            }
        }
    }
}
