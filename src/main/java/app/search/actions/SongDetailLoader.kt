/*
 * Requests song detail through the repository, viewed as a SuggestRepository, and publishes a
 * ContentsDetailResponse on keyLiveData. On success the response carries the UI song built from
 * the entity plus two service-type conversions, and the entity is then stored in viewModel.song.
 * On failure only an error response with the mapped error is posted.
 */
package app.search.actions

import app.error.ErrorMapper
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SongDetailRequest
import app.remote.SongRepository
import app.remote.SuggestRepository
import jp.co.renbezo.karaokejoysound.entity.Song
import app.karaoke.model.ContentsDetailResponse
import kotlinx.coroutines.CoroutineScope
import jp.co.renbezo.karaokejoysound.ui.data.Song as UiSong
import jp.co.renbezo.karaokejoysound.ui.data.fromEntity
import jp.co.renbezo.karaokejoysound.ui.data.fromServiceType

class SongDetailLoader(
    private val repository: SongRepository, private val songId: String,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fetch song detail
        val service = repository as SuggestRepository
        val result = service.safeApiCall {
            SongDetailRequest(service, songId)()
        }
        if (result is SuccessResult) {
            val song = result.data as Song
            viewModel.keyLiveData.postValue(
                ContentsDetailResponse(
                    false,
                    null,
                    UiSong.fromEntity(null, song),
                    UiSong.fromServiceType(song.findServiceType951()),
                    UiSong.fromServiceType(song.findServiceType952())
                )
            )
            // This is reached only on success, so an error leaves the previously stored song in
            // place.
            viewModel.song = song
        } else if (result is ErrorResult) {
            viewModel.keyLiveData.postValue(
                ContentsDetailResponse(
                    true,
                    ErrorMapper.toServiceError(result.error), null, null, null, 28
                )
            )
        }
    }
}
