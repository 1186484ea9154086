package app.remote

import jp.co.renbezo.karaokejoysound.entity.Genre
import search.SearchFilter
import search.SearchOrder
import search.SearchCategory

/**
 * Searches the songs of a genre, 30 per page, optionally restricted by [tieUpInfo]. A non-null
 * [artistMode] adds a partial match and switches the search mode from 1 to 2.
 */
internal suspend fun SuggestRepository.searchByGenreTieUpContinuation(
    genre: Genre, sortBy: SearchFilter, order: SearchOrder, count: Int,
    artistMode: String?, tieUpInfo: SearchCategory?,
) = searchContentsApi.searchContents(
    genre.genreId, sortBy.value, order.value, count, artistMode,
    tieUpInfo?.key,
    if (artistMode != null) "partial" else null,
    30, "selGenre",
    if (artistMode != null) 2 else 1,
    "all", "exact", 1,
)
