/*
 * Searches contents by tie-up keyword through searchContentsApi, requesting the given page with a
 * page size of 30.
 */
package app.remote

import pg.SearchType
import pg.SortOrder

class SearchByTieupCoroutine(
    private val repository: SuggestRepository,
    private val keyword: String,
    private val searchType: SearchType,
    private val sortOrder: SortOrder,
    private val page: Int
) {

    /**
     * Only keyword, type, sort order and page vary. Tab, search layer, match mode, display mode
     * and searchId are fixed for every call.
     */
    suspend operator fun invoke() =

        repository.searchContentsApi.searchContentsByTieup(
            query = keyword,
            contentsTypeId = searchType.value,
            sort = sortOrder.value,
            page = page,
            pageSize = 30,
            displayMode = 1,
            tab = "all",
            nowSearchLayer = "selTieup",
            selSx = "exact",
            searchId = 1

        )
}
