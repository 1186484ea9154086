/*
 * Fetches the user's favorite songs from the content service, converts each into the app's
 * favorite model and posts either the list or an error flag to the view model's favoriteSongs
 * LiveData.
 */
package favorites

import jp.co.renbezo.karaokejoysound.ui.data.fromList

class FavoriteSongsLoader(
    private val repository: app.remote.ContentService,
    private val viewModel: FavoritesViewModel
) {
    suspend fun load() {
        val result = repository.fetchFavoriteSongs()
        if (result is app.model.SuccessResult) {
            val favorites = result.data as List<jp.co.renbezo.karaokejoysound.entity.FavoriteSong>
            // Each entry keeps its selection number, and an entry whose song is null stays in the
            // list with a null song.
            val domainFavorites = favorites.map { fav ->
                app.karaoke.model.FavoriteSong2(
                    fav.selSongNo,
                    fav.song?.let { jp.co.renbezo.karaokejoysound.ui.data.Song.fromList(listOf(it))[0] }
                )
            }
            // Runs off the main thread, so the result is posted
            viewModel.favoriteSongs.postValue(FavoriteSongsResponse(domainFavorites, false))
        } else if (result is app.model.ErrorResult) {
            // Any other result type posts nothing, so the previous value remains.
            viewModel.favoriteSongs.postValue(FavoriteSongsResponse(emptyList<Any>(), true))
        }
    }
}
