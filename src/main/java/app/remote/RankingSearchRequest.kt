/*
 * Runs a content search for a query, mapping the category, scope and sort values to their key
 * strings and requesting one page.
 */
package app.remote

import search.SearchCategory
import search.SearchFilter
import search.SearchOrder

class RankingSearchRequest(private val repository: SuggestRepository, private val query: String, private val category: SearchCategory, private val scope: SearchFilter, private val sort: SearchOrder, private val page: Int) {
    suspend operator fun invoke() = run {
        val searchContentsApi = repository.searchContentsApi
        val ecKey = category.key
        val ecScopeKey = scope.value
        val ecSortKey = sort.value
        // Only the query, the three keys and the page change between calls. The page size and the
        // other trailing arguments are always the same.
        searchContentsApi.searchContentsByKind(query, ecKey, ecScopeKey, ecSortKey, page, 30, 1, "all", "partial", 1)
    }
}
