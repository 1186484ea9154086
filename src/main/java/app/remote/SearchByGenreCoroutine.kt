/*
 * Runs one tie-up list search within a genre through searchContentsApi. It maps genre, search
 * type, sort order and page into the request and fixes every other parameter.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.entity.Genre
import search.SearchFilter
import search.SearchOrder

class SearchByGenreCoroutine(
    private val repository: SuggestRepository,
    private val genre: Genre,
    private val searchType: SearchFilter,
    private val sortOrder: SearchOrder,
    private val page: Int,
    private val tieUpKeyword: String?
) {

    /**
     * Whether tieUpKeyword is null picks the mode. With null it sends kindCnt 1 and no kind2,
     * match2 or word2. With any keyword it sends kindCnt 2, kind2 "tieup" and match2
     * "partial". count stays 30 in both modes.
     */
    suspend operator fun invoke() =

        repository.searchContentsApi.searchTieupList(
            genreId = genre.genreId,
            sort = searchType.value,
            order = sortOrder.value,
            count = 30,
            kindCnt = if (tieUpKeyword == null) 1 else 2,
            wordKind = if (tieUpKeyword == null) null else "tieup",
            match2 = if (tieUpKeyword == null) null else "partial",
            format = "tieup",
            match = "exact",
            apiVer = 1,
            word = tieUpKeyword?.toString(),
            kind = "selGenre",
            start = page,


        )


}
