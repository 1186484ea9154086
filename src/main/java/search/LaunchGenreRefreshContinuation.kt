/*
 * Runs refreshGenreTieUpsContinuation on Dispatchers.IO; TieUpResultFragment calls this for genre
 * searches with the computed start index.
 */
package search

import app.ranking2.SearchSortOrder
import app.remote.SongRepository
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TieUpSearchViewModel.launchGenreRefreshContinuation(
    repository: SongRepository,
    searchGenre: SearchGenre,
    keyword: String?,
    sortOrder: SearchSortOrder,
    startIndex: Int
) = withContext(Dispatchers.IO) {
    refreshGenreTieUpsContinuation(repository, searchGenre, keyword, sortOrder, startIndex)
}
