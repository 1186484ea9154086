/*
 * Moves the search load onto Dispatchers.IO and suspends the caller until the request and
 * applyResult finish; applySearch launches it from viewModelScope.
 */
package search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.SongRepository
import app.ranking2.SortSpinnerItem

suspend fun searchResultLoadLauncher(
    viewModel: SearchResultViewModel,
    songRepository: SongRepository,
    keyword: String,
    searchCategory: SearchCategory,
    sortSpinnerItem: SortSpinnerItem,
    pageIndex: Int
) {
    withContext(Dispatchers.IO) {
        searchResultLoadCoroutine(viewModel, songRepository, keyword, searchCategory, sortSpinnerItem, pageIndex)
    }
}
