/*
 * Fetches the favorite songs through the content service, which must also be a
 * SongRemoteRepository, and writes either a song list or the error message into the view model's
 * favoriteSongsText.
 */
package app.debug

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.FavoriteSong

suspend fun favoriteSongsCoroutine(
    viewModel: DebugTopViewModel,
    contentService: ContentService
) {
    val remoteRepo = contentService as SongRemoteRepository
    when (val result = remoteRepo.fetchFavoriteSongs()) {
        is SuccessResult -> {
            // Each entry starts with a newline and shows an empty name when song is null;
            // List.toString then wraps the entries in brackets separated by commas.
            viewModel.favoriteSongsText.value = (result.data as List<FavoriteSong>).map { favorite ->
                "\n${favorite.selSongNo} : ${favorite.song?.songName ?: ""}"
            }.toString()
        }
        is ErrorResult -> {
            viewModel.favoriteSongsText.value = result.error.message ?: "unknown error"
        }
    }
}
