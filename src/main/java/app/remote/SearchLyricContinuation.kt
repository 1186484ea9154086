package app.remote

import search.SearchOrder
import search.SearchFilter

/**
 * Searches lyrics by partial match, newest first, 30 per page.
 */
internal suspend fun SuggestRepository.searchLyricContinuation(
    keyword: String, searchType: SearchFilter, count: Int,
) = searchContentsApi.searchContentsByWord(
    keyword, searchType.value, count,
    SearchOrder.DESC.value, 30, "lyric", 1,
    "all", "partial", 1,
)
