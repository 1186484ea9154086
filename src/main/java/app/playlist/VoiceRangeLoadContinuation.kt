/*
 * Fetches center info from the remote repository and posts a KeyRangeResponse through
 * keyRangeResponse. On success the response holds the minimum and maximum voice range and the
 * song count; on error it only sets shouldShowError.
 */
package app.playlist

import app.karaoke.model.SongKeyRange
import app.karaoke.model.KeyRangeCountInfo
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.VoiceRange

suspend fun VoiceRangeLoadContinuation(
    download: ContentService,
    viewModel: KeyRangeViewModel,
) {
    // The cast throws ClassCastException for any other ContentService implementation.
    val result = (download as SongRemoteRepository).fetchMyCenterInfo()
    // A result that is neither SuccessResult nor ErrorResult posts nothing.
    if (result is SuccessResult) {
        val voiceRange = result.data as VoiceRange
        viewModel.keyRangeResponse.postValue(
            KeyRangeResponse(
                SongKeyRange(
                    voiceRange.minVoiceRange,
                    voiceRange.maxVoiceRange,
                    KeyRangeCountInfo(voiceRange.numberOfSongs)
                ),
                false
            )
        )
    } else if (result is ErrorResult) {
        viewModel.keyRangeResponse.postValue(
            KeyRangeResponse(true, null, 2)
        )
    }
}
