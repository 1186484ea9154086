/*
 * Runs ArtistCacheLoader on Dispatchers.IO, which keeps the store read and the network request off
 * the caller's thread. The calling coroutine suspends until the loader finishes.
 */
package search

import app.ranking2.SearchSortOrder
import app.remote.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ArtistSearchDispatchJob constructor(
    private val viewModel: ArtistSearchViewModel,
    private val repository: SongRepository,
    private val keyword: String,
    private val sortOrder: SearchSortOrder,
    private val page: Int
) {

    suspend operator fun invoke() {
        // Only the dispatcher changes here; the arguments pass through unchanged, and page is
        // already the 1-based start index.
        withContext(Dispatchers.IO) {
            ArtistCacheLoader(
                viewModel,
                repository,
                keyword,
                sortOrder,
                page
            ).invoke()
        }
    }
}
