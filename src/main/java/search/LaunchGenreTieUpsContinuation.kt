/*
 * Runs fetchGenreTieUpsContinuation on Dispatchers.IO, keeping the database and repository work
 * off the caller's thread.
 */
package search

import app.ranking2.SearchSortOrder
import app.remote.SongRepository
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ArtistSearchViewModel.launchGenreTieUpsContinuation(
    repository: SongRepository,
    searchGenre: SearchGenre,
    keyword: String?,
    sortOrder: SearchSortOrder,
    startIndex: Int
) = withContext(Dispatchers.IO) {
    // withContext suspends until this fetch completes, so the caller resumes only afterwards.
    fetchGenreTieUpsContinuation(repository, searchGenre, keyword, sortOrder, startIndex)
}
