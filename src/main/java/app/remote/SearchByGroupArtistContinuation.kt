package app.remote

import search.SearchFilter
import search.SearchOrder

/**
 * Searches the songs of a group artist by exact name, 30 per page.
 */
internal suspend fun SuggestRepository.searchByGroupArtistContinuation(
    keyword: String, sortBy: SearchFilter, order: SearchOrder, count: Int,
) = searchContentsApi.searchContentsByGroupArtist(
    keyword, sortBy.value, order.value, count,
    30, 1, "all", "selGroupArtist", "exact", 1,
)
