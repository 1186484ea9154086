/*
 * Runs one tie-up list search within a genre through searchContentsApi. It maps genre, search
 * type, sort order and page into the request and fixes every other parameter.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.entity.Genre
import pg.SearchType
import pg.SortOrder

class SearchByGenreCoroutine(
    private val repository: SuggestRepository,
    private val genre: Genre,
    private val searchType: SearchType,
    private val sortOrder: SortOrder,
    private val page: Int,
    private val tieUpKeyword: String?
) {

    /**
     * Whether tieUpKeyword is null picks the mode. With null it sends searchId 1 and no tieupTab
     * or searchWord. With any keyword it sends searchId 2, tieupTab "tieup" and searchWord
     * "partial". limitSearchGenre stays 30 in both modes.
     */
    suspend operator fun invoke() =

        repository.searchContentsApi.searchTieupList(
            genreId = genre.genreId,
            contentsTypeId = searchType.value,
            sort = sortOrder.value,
            limitSearchGenre = 30,
            searchId = if (tieUpKeyword == null) 1 else 2,
            tieupTab = if (tieUpKeyword == null) null else "tieup",
            searchWord = if (tieUpKeyword == null) null else "partial",
            tabName = "tieup",
            selSx = "exact",
            displayMode = 1,
            tieupWord = tieUpKeyword?.toString(),
            nowSearchLayer = "selGenre",
            page = page,


        )


}
