/*
 * Removes the song from favorites and reports the outcome on songLiveData. Success posts a
 * non-error response with the favorite flag false, and failure posts an error response carrying
 * the mapped error.
 */
package app.search.actions

import app.error.ErrorMapper
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import app.karaoke.model.FavoriteResponse
import kotlinx.coroutines.CoroutineScope

class ScoreStatusLoader(
    private val songId: String,
    private val repository: ContentService,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if the repository is not a SongRemoteRepository.
        val result = (repository as SongRemoteRepository).deleteFavoriteSong(songId)
        if (result is SuccessResult) {
            viewModel.songLiveData.postValue(FavoriteResponse(false, null, false))
        } else if (result is ErrorResult) {
            viewModel.songLiveData.postValue(FavoriteResponse(true, ErrorMapper.toServiceError(result.error), null, 4))
        }
    }
}
