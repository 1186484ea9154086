/*
 * Fetches the user profile as a VoiceRange and publishes it into the view model's lyricsState.
 * Success posts the data with status 1. An error posts the error flag, null data and status 2.
 * Each path logs its outcome first.
 */
package app.playback

import app.karaoke.playback.StateHolder
import app.karaoke.playback.VoiceRangeResponse
import app.logging.AppLogging
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.VoiceRange

class VoiceRangeLoader(
    private val stateHolder: StateHolder,
    private val repository: RecordingRepository
) {
    suspend fun load() {
        when (val response = repository.rankingService.fetchMyCenterInfo()) {
            is SuccessResult -> {
                AppLogging.logSuccess()
                // The cast throws if the returned data is not a VoiceRange.
                stateHolder.state.pitchState.value =
                    VoiceRangeResponse(false, response.data as VoiceRange, 1)
            }
            is ErrorResult -> {
                AppLogging.logError()
                stateHolder.state.pitchState.value = VoiceRangeResponse(true, null, 2)
            }
        }
    }
}
