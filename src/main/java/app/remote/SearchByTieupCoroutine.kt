/*
 * Searches contents by tie-up keyword through searchContentsApi, requesting the given page with a
 * page size of 30.
 */
package app.remote

import search.SearchFilter
import search.SearchOrder

class SearchByTieupCoroutine(
    private val repository: SuggestRepository,
    private val keyword: String,
    private val searchType: SearchFilter,
    private val sortOrder: SearchOrder,
    private val page: Int
) {

    /**
     * Only keyword, type, sort order and page vary. Format, kind, match mode, apiVer
     * and kindCnt are fixed for every call.
     */
    suspend operator fun invoke() =

        repository.searchContentsApi.searchContentsByTieup(
            tieupID = keyword,
            sort = searchType.value,
            order = sortOrder.value,
            start = page,
            count = 30,
            apiVer = 1,
            format = "all",
            kind = "selTieup",
            match = "exact",
            kindCnt = 1

        )
}
