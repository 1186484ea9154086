/*
 * Holds the search and suggest service handles that the coroutine classes read. Its
 * fetchSuggestList runs SuggestCoroutine inside safeApiCall and unwraps the outcome.
 */
package app.remote

import api.SearchService
import api.SuggestService
import app.model.ApiResult
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.SuggestList
import app.base.BaseRepository

class SuggestRepository(
    val searchContentsApi: SearchService,
    val suggestApi: SuggestService
) : BaseRepository(), SongRepository {

    /**
     * Returns the suggestList of a SuccessResult. For an ErrorResult or any other result it
     * returns null.
     */
    override suspend fun fetchSuggestList(keyword: String): List<String>? {

        var r: List<String>? = null
        val result = safeApiCall { SuggestCoroutine(this@SuggestRepository, keyword)() } as ApiResult

        if (result is SuccessResult) {
            // The data is cast to SuggestList, so a payload of any other type throws
            // ClassCastException.
            r = (result.data as SuggestList).suggestList
        } else if (result is ErrorResult) {
            // The error is read but not reported; the caller just gets null
            val err = result.error
            val errCode = err.code
        }

        return r

    }
}
