/*
 * Fetches a keyword tie-up result page, using rows saved in the database when available.
 */
package search

import app.ranking2.SearchSortOrder
import app.remote.SongRepository

internal suspend fun TieUpSearchViewModel.fetchWordTieUpsContinuation(
    repository: SongRepository,
    keyword: String,
    sortOrder: SearchSortOrder,
    startIndex: Int
) {
    // Goes to the repository when the flag is unset or restoreFromDb returns false.
    if (savedStateHandle.get<Boolean>("IS_USED_DB") != true || !restoreFromDb()) {
        val response = repository.searchByWord(keyword, sortOrder.sortOrder, sortOrder.direction, startIndex)
        onTieUpResponse(response)
    }
}
