/*
 * Searches artists for a query through the search contents API, mapping scope and sort to their
 * keys.
 */
package app.remote

import search.SearchFilter
import search.SearchOrder

class ArtistSearchRequest(private val repository: SuggestRepository, private val query: String, private val scope: SearchFilter, private val sort: SearchOrder, private val page: Int) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.SearchArtistListResponse> {
        val searchContentsApi = repository.searchContentsApi
        val ecScopeKey = scope.value
        val ecSortKey = sort.value
        // Only the query, the two keys and the page vary, and every other argument is fixed.
        return searchContentsApi.searchArtists(query, ecScopeKey, ecSortKey, page, 30, "artist", 1, "artist", "partial", 1)
    }
}
