/*
 * Runs a group-artist search continuation on the IO dispatcher and passes its result to the view
 * model's applyResult. It returns early only when both hasCachedPlaylist and isStale report true.
 */
package playlist

import musiclist.SearchMusicListViewModel
import app.remote.searchByGroupArtistContinuation
import app.remote.SuggestRepository
import app.remote.SongRepository
import app.ranking2.SortSpinnerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePlaylistLauncher(
    viewModel: SearchMusicListViewModel,
    songRepository: SongRepository,
    keyword: String,
    sort: SortSpinnerItem,
    page: Int,
) {
    withContext(Dispatchers.IO) {
        // Without a cached playlist, the search always runs, whatever isStale returns.
        if (SearchMusicListViewModel.hasCachedPlaylist(viewModel)
            && SearchMusicListViewModel.isStale(viewModel)) {
            return@withContext
        }
        // Throws ClassCastException if the repository is not a SuggestRepository.
        val repository = songRepository as SuggestRepository
        SearchMusicListViewModel.applyResult(viewModel,
            repository.safeApiCall {
                repository.searchByGroupArtistContinuation(keyword, sort.sortKey, sort.sortOrder, page) })
    }
}
