/*
 * Fetches a genre tie-up result page for TieUpSearchViewModel, preferring rows saved in the
 * database over the network.
 */
package search

import app.ranking2.SearchSortOrder
import app.remote.SongRepository
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre

internal suspend fun TieUpSearchViewModel.refreshGenreTieUpsContinuation(
    repository: SongRepository,
    searchGenre: SearchGenre,
    keyword: String?,
    sortOrder: SearchSortOrder,
    startIndex: Int
) {
    // searchByGenreTieUp runs only if the IS_USED_DB flag is unset or restoreFromDb returns false.
    if (savedStateHandle.get<Boolean>("IS_USED_DB") != true || !restoreFromDb()) {
        val response = repository.searchByGenreTieUp(searchGenre.genre, sortOrder.sortOrder, sortOrder.direction, startIndex, keyword)
        onTieUpResponse(response)
    }
}
