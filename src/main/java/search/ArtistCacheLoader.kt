/*
 * Loads one page of artist results for a keyword. It restores the list from the view model's local
 * store when an earlier view saved it there; otherwise it queries the repository and passes the
 * response to the view model.
 */
package search

import app.ranking2.SearchSortOrder
import app.remote.SongRepository

internal class ArtistCacheLoader constructor(
    private val viewModel: ArtistSearchViewModel,
    private val repository: SongRepository,
    private val keyword: String,
    private val sortOrder: SearchSortOrder,
    private val page: Int
) {

    // Requests from the server unless the list was restored from the local cache
    suspend operator fun invoke() {
        val isUsedDb = viewModel.savedStateHandle.get<Boolean>("IS_USED_DB")
        // Short-circuits, so restoreFromDb runs only when IS_USED_DB is true; a missing key counts
        // as false, and a failed restore falls through to the network request.
        if (isUsedDb == null || !isUsedDb || !viewModel.restoreFromDb()) {
            val response = repository.searchArtist(
                keyword,
                sortOrder.sortOrder,
                sortOrder.direction,
                page
            )


            viewModel.onSearchResponse(response)
        }
    }
}
