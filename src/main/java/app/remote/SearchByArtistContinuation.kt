package app.remote

import search.SearchFilter
import search.SearchOrder

/**
 * Searches the songs of an artist by exact name, 30 per page.
 */
internal suspend fun SuggestRepository.searchByArtistContinuation(
    artistName: String, sortBy: SearchFilter, order: SearchOrder, count: Int,
) = searchContentsApi.searchContentsByArtist(
    artistName, sortBy.value, order.value, count,
    30, 1, "all", "selArtist", "exact", 1,
)
