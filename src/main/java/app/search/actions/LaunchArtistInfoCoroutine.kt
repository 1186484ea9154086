/*
 * Adds a song to favorites on the IO dispatcher and reports the outcome through the controller's
 * songLiveData. It takes the artist ids from the detail response already held in keyLiveData, so
 * that data must be loaded before this is called. If the response, song or artist info is missing,
 * nothing is requested and nothing is posted.
 */
package app.search.actions

import app.error.ErrorMapper
import app.karaoke.model.ContentsDetailResponse
import app.karaoke.model.FavoriteResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.launchArtistInfoCoroutine(
    songId: String,
    repository: ContentService,
    controller: SongSetViewModel
) {
    withContext(Dispatchers.IO) {
        val keyResource = controller.keyLiveData.value
        if (keyResource != null) {
            // The cast assumes keyLiveData holds a ContentsDetailResponse; a non-null value of
            // another type throws ClassCastException.
            val contents = keyResource as ContentsDetailResponse?
            val song = contents?.song
            if (song != null) {
                val artistInfo = song.artistInfo
                if (artistInfo != null) {
                    when (
                        val result = (repository as SongRemoteRepository).addFavoriteSong(
                            songId,
                            artistInfo.artistId,
                            artistInfo.groupArtistId
                        )
                    ) {
                        is SuccessResult -> {
                            // Posted rather than set because this block runs on Dispatchers.IO.
                            // Success sends the first flag false, no error and the third field
                            // true.
                            controller.songLiveData.postValue(
                                FavoriteResponse(
                                    false,
                                    null,
                                    true
                                )
                            )
                        }
                        is ErrorResult -> {
                            // Failure sends the first flag true, the error translated by
                            // ErrorMapper, and a null third field.
                            controller.songLiveData.postValue(
                                FavoriteResponse(
                                    true,
                                    ErrorMapper.toServiceError(result.error),
                                    null
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
