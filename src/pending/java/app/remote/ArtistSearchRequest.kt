/*
 * Searches artists for a query through the search contents API, mapping scope and sort to their
 * keys.
 */
package app.remote

import app.constants.SearchScope
import app.constants.SearchSort

class ArtistSearchRequest(private val repository: SuggestRepository, private val query: String, private val scope: SearchScope, private val sort: SearchSort, private val page: Int) {
    suspend operator fun invoke(): Any? {
        val searchContentsApi = repository.searchContentsApi
        val ecScopeKey = scope.key
        val ecSortKey = sort.key
        // Only the query, the two keys and the page vary, and every other argument is fixed.
        return searchContentsApi.searchArtists(query, ecScopeKey, ecSortKey, page, 30, "artist", 1, "artist", "partial", 1)
    }
}
