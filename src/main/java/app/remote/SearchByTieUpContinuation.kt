package app.remote

import search.SearchFilter
import search.SearchOrder

/**
 * Searches tie-ups by partial match, 30 per page.
 */
internal suspend fun SuggestRepository.searchByTieUpContinuation(
    keyword: String, sortBy: SearchFilter, order: SearchOrder, count: Int,
) = searchContentsApi.searchTieups(
    keyword, sortBy.value, order.value, count,
    30, "tieup", 1, "tieup",
    "partial", 1,
)
