package app.remote

import search.SearchOrder
import search.SearchFilter as WordSearchType

/**
 * Searches lyrics by partial match, newest first, 30 per page.
 */
internal suspend fun SuggestRepository.searchLyricContinuation(
    keyword: String, searchType: WordSearchType, count: Int,
) = searchContentsApi.searchContentsByWord(
    keyword, searchType.value, count,
    SearchOrder.DESC.value, 30, "lyric", 1,
    "all", "partial", 1,
)
