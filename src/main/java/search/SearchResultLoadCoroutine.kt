/*
 * Requests one page of search results and hands the response to the view model's applyResult,
 * unless a list cached by the fragment can be restored instead.
 */
package search

import app.remote.RankingSearchRequest
import app.remote.SongRepository
import app.remote.SuggestRepository
import app.ranking2.SortSpinnerItem

suspend fun searchResultLoadCoroutine(
    viewModel: SearchResultViewModel,
    songRepository: SongRepository,
    keyword: String,
    searchCategory: SearchCategory,
    sortSpinnerItem: SortSpinnerItem,
    pageIndex: Int
) {
    val savedStateHandle = viewModel.savedState
    // The flag is set in onDestroyView, and a missing flag counts as false, so a request is made.
    val isUsedDb = savedStateHandle.get<Boolean>("IS_USED_DB")
    // Search again unless the previous result can be restored from the database
    if (isUsedDb == null || !isUsedDb || !viewModel.isDbReady()) {
        // The cast needs the concrete repository, so any other SongRepository throws here.
        val repository = songRepository as SuggestRepository
        viewModel.applyResult(
            repository.safeApiCall {
                RankingSearchRequest(
                    repository,
                    keyword,
                    searchCategory,
                    sortSpinnerItem.scope,
                    sortSpinnerItem.sort,
                    pageIndex
                )()
            }
        )
    }
}
