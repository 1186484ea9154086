/*
 * Runs a tie-up search coroutine on the IO dispatcher and passes its result to the view model's
 * applyResult. It returns early only when both hasCachedPlaylist and isStale report true.
 */
package playlist

import musiclist.SearchMusicListViewModel
import app.remote.SearchByTieupCoroutine
import app.remote.SuggestRepository
import app.remote.SongRepository
import app.ranking2.SortSpinnerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deletePlaylistLauncher(
    viewModel: SearchMusicListViewModel,
    repository: SongRepository,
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
        val suggestRepository = repository as SuggestRepository
        SearchMusicListViewModel.applyResult(viewModel,
            suggestRepository.safeApiCall {
                SearchByTieupCoroutine(suggestRepository, keyword, sort.sortKey, sort.sortOrder, page)() })
    }
}
