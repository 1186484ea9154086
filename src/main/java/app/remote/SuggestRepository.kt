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
import jp.co.renbezo.karaokejoysound.entity.Genre
import search.SearchFilter
import search.SearchOrder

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
            r = (result.data as SuggestList).suggestList?.map { it.word }
        } else if (result is ErrorResult) {
            // The error is read but not reported; the caller just gets null
            val err = result.error
            val errCode = err.code
        }

        return r

    }

    override suspend fun fetchSong(songNo: String): ApiResult =
        safeApiCall { SongDetailRequest(this, songNo)() }

    override suspend fun searchArtist(keyword: String, sort: SearchFilter, order: SearchOrder, start: Int): ApiResult =
        safeApiCall { ArtistSearchRequest(this, keyword, sort, order, start)() }

    override suspend fun searchByGenre(genre: Genre, sort: SearchFilter, order: SearchOrder, start: Int, keyword: String?): ApiResult =
        safeApiCall { searchByGenreContinuation(genre, sort, order, start, keyword) }

    override suspend fun searchByWord(keyword: String, sort: SearchFilter, order: SearchOrder, start: Int): ApiResult =
        safeApiCall { searchByTieUpContinuation(keyword, sort, order, start) }

    override suspend fun searchByGenreTieUp(genre: Genre, sort: SearchFilter, order: SearchOrder, start: Int, keyword: String?): ApiResult =
        safeApiCall { SearchByGenreCoroutine(this, genre, sort, order, start, keyword)() }

    override suspend fun zenneZo(productCode: ProductCode): ApiResult =
        safeApiCall { ProductCodeRequest(this, productCode)() }
}
