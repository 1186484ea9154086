/*
 * Deletes one favorite song on the IO dispatcher and reports the outcome through the view model's
 * errors LiveData, which the fragment observes to either show a toast or reload. The repository is
 * cast to SongRemoteRepository, so any other ContentService throws ClassCastException.
 */
package favorites

import app.error.ErrorMapper
import app.karaoke.model.FavoriteResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * お気に入りを解除する
 */
suspend fun CoroutineScope.loadFavoritesLauncher(
    repository: ContentService,
    key: String,
    viewModel: FavoritesViewModel,
) {
    return withContext<Unit>(Dispatchers.IO) {
        when (val result = (repository as SongRemoteRepository).deleteFavoriteSong(selSongNo = key)) {
            is SuccessResult -> {
                // postValue is used because this runs off the main thread, where LiveData's
                // setValue is not allowed.
                viewModel.errors.postValue(
                    FavoriteResponse(
                        false, null, false
                    )
                )
            }
            is ErrorResult -> {
                viewModel.errors.postValue(
                    FavoriteResponse(
                        true,
                        ErrorMapper.toServiceError(result.error), null
                    )
                )
            }
        }
    }
}
