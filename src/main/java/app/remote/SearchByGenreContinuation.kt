package app.remote

import jp.co.renbezo.karaokejoysound.entity.Genre
import search.SearchFilter
import search.SearchOrder

/**
 * Searches the songs of a genre, 30 per page. A non-null [artistMode] adds a partial "artist" match
 * and switches the search mode from 1 to 2.
 */
internal suspend fun SuggestRepository.searchByGenreContinuation(
    genre: Genre, sortBy: SearchFilter, order: SearchOrder, count: Int, artistMode: String?,
) = searchContentsApi.searchArtistList(
    genre.genreId, sortBy.value, order.value, count, artistMode,
    if (artistMode != null) "artist" else null,
    if (artistMode != null) "partial" else null,
    30, "selGenre",
    if (artistMode != null) 2 else 1,
    "artist", "exact", 1,
)
