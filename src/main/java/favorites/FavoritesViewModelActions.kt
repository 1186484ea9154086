/*
 * The favorites view model's two requests, run in its viewModelScope: loading the favorite songs
 * into favoriteSongs, and removing one favorite, whose outcome goes to errors.
 */
package favorites

import androidx.lifecycle.viewModelScope
import app.remote.ContentService
import kotlinx.coroutines.launch

fun FavoritesViewModel.loadFavoriteSongs(repository: ContentService) {
    viewModelScope.launch { FavoriteSongsStarter(repository, this@loadFavoriteSongs).start() }
}

fun FavoritesViewModel.deleteFavoriteSong(repository: ContentService, selSongNo: String) {
    viewModelScope.launch { loadFavoritesLauncher(repository, selSongNo, this@deleteFavoriteSong) }
}
