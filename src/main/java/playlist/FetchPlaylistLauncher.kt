/*
 * Runs a search-by-artist continuation on the IO dispatcher and applies its result to the view
 * model. It returns early when the view model reports both a cached playlist and staleness.
 */
package playlist

import musiclist.SearchMusicListViewModel
import app.remote.searchByArtistContinuation
import app.remote.SuggestRepository
import app.remote.SongRepository
import app.ranking2.SortSpinnerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchPlaylistLauncher(
    model: SearchMusicListViewModel,
    source: SongRepository,
    songId: String,
    sort: SortSpinnerItem,
    page: Int,
) {
    withContext(Dispatchers.IO) {
        // Both checks must hold to skip; a cached but non-stale playlist is refetched.
        if (SearchMusicListViewModel.hasCachedPlaylist(model)
            && SearchMusicListViewModel.isStale(model)) {
            return@withContext
        }
        // Throws ClassCastException if the repository is not a SuggestRepository.
        val repository = source as SuggestRepository
        SearchMusicListViewModel.applyResult(model,
            repository.safeApiCall {
                repository.searchByArtistContinuation(songId, sort.sortKey, sort.sortOrder, page) })
    }
}
