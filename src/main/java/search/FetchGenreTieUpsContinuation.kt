/*
 * Fetches a genre result page for an ArtistSearchViewModel, preferring rows saved in the database
 * over a repository call.
 */
package search

import app.ranking2.SearchSortOrder
import app.remote.SongRepository
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre

internal suspend fun ArtistSearchViewModel.fetchGenreTieUpsContinuation(
    repository: SongRepository,
    searchGenre: SearchGenre,
    keyword: String?,
    sortOrder: SearchSortOrder,
    startIndex: Int
) {
    // The repository call and onSearchResponse run only if IS_USED_DB is not true or restoreFromDb
    // returns false.
    if (savedStateHandle.get<Boolean>("IS_USED_DB") != true || !restoreFromDb()) {
        val response = repository.searchByGenre(searchGenre.genre, sortOrder.sortOrder, sortOrder.direction, startIndex, keyword)
        onSearchResponse(response)
    }
}
