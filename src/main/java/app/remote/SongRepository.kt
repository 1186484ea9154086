/*
 * The song search API as the view models use it: suggestions, one song's details, artist and
 * tie-up searches (by word or within a genre) and the new-song list. SuggestRepository implements
 * it over SearchService and SuggestService; every search answers SuccessResult with the response
 * entity or ErrorResult.
 */
package app.remote

import app.model.ApiResult
import jp.co.renbezo.karaokejoysound.entity.Genre
import search.SearchFilter
import search.SearchOrder

interface SongRepository {
    suspend fun fetchSuggestList(keyword: String): List<String>?

    /** SuccessResult(entity.Song) for one selSongNo. */
    suspend fun fetchSong(songNo: String): ApiResult

    /** Artists whose names contain keyword: SuccessResult(SearchArtistListResponse). */
    suspend fun searchArtist(keyword: String, sort: SearchFilter, order: SearchOrder, start: Int): ApiResult

    /** Artists of a genre, narrowed by keyword when given: SuccessResult(SearchArtistListResponse). */
    suspend fun searchByGenre(genre: Genre, sort: SearchFilter, order: SearchOrder, start: Int, keyword: String?): ApiResult

    /** Tie-ups whose names contain keyword: SuccessResult(SearchTieupResponse). */
    suspend fun searchByWord(keyword: String, sort: SearchFilter, order: SearchOrder, start: Int): ApiResult

    /** Tie-ups of a genre, narrowed by keyword when given: SuccessResult(SearchTieupResponse). */
    suspend fun searchByGenreTieUp(genre: Genre, sort: SearchFilter, order: SearchOrder, start: Int, keyword: String?): ApiResult

    /** The new-song list: SuccessResult(ZenneZoResponse). */
    suspend fun zenneZo(productCode: ProductCode): ApiResult
}
