/*
 * Moves fetchWordTieUpsContinuation onto Dispatchers.IO; TieUpResultFragment launches it in
 * viewModelScope for keyword searches.
 */
package search

import app.ranking2.SearchSortOrder
import app.remote.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TieUpSearchViewModel.launchWordTieUpsContinuation(
    repository: SongRepository,
    keyword: String,
    sortOrder: SearchSortOrder,
    startIndex: Int
) = withContext(Dispatchers.IO) {
    fetchWordTieUpsContinuation(repository, keyword, sortOrder, startIndex)
}
