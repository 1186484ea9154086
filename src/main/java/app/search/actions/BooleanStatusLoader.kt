/*
 * Checks whether the song is a favorite and posts the result on songLiveData. A null answer is
 * reported as an error response with no mapped error attached.
 */
package app.search.actions

import app.remote.ContentService
import app.remote.SongRemoteRepository
import app.karaoke.model.FavoriteResponse
import kotlinx.coroutines.CoroutineScope

class BooleanStatusLoader(
    private val songId: String,
    private val repository: ContentService,
    private val viewModel: SongSetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flag = (repository as SongRemoteRepository)
            .verifyFavoriteSong(songId)
        if (flag != null) {
            // The non-null result is cast to Boolean, which throws if it has any other type.
            viewModel.songLiveData.postValue(FavoriteResponse(false, null, flag as Boolean))
        } else {
            viewModel.songLiveData.postValue(FavoriteResponse(true, null, null, 6))
        }
    }
}
