/*
 * Declares Retrofit POST calls for search, most of them against the same ContentsList path. The
 * variants differ in which Kotlin argument fills word1, whether a second word2/kind2/match2 filter
 * is sent, and which response type the converter parses the body into. All arguments go out as URL
 * query parameters, and start and count select a page of results.
 */
package api

import jp.co.renbezo.karaokejoysound.entity.ZenneZoResponse
import jp.co.renbezo.karaokejoysound.entity.NoLinkContentsResponse
import jp.co.renbezo.karaokejoysound.entity.SearchArtistListResponse
import jp.co.renbezo.karaokejoysound.entity.SearchContentsResponse
import jp.co.renbezo.karaokejoysound.entity.SearchTieupResponse
import jp.co.renbezo.karaokejoysound.entity.Song
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchService {
  /**
   * Two-filter search: the genre id fills word1 with kind1 and match1, and the free word fills
   * word2 with kind2 and match2, which a search without a free word leaves out. kindCnt is not
   * computed here; the caller passes it.
   */
  @POST("/Common/ContentsList")
  suspend fun searchContents(
    @Query("word1") genreId: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("word2") word: String?,
    @Query("kind2") wordKind: String?,
    @Query("match2") match2: String?,
    @Query("count") count: Int,
    @Query("kind1") kind: String,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchContentsResponse>

  /**
   * Single-filter form sending only word1, kind1 and match1. In this signature start comes before
   * order, unlike searchContents, so positional calls must follow this order.
   */
  @POST("/Common/ContentsList")
  suspend fun searchContentsByWord(
    @Query("word1") word: String,
    @Query("sort") sort: String,
    @Query("start") start: Int,
    @Query("order") order: String,
    @Query("count") count: Int,
    @Query("kind1") kind: String,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchContentsResponse>

  /**
   * Same query parameters as searchContentsByWord, but Retrofit parses the body as
   * SearchArtistListResponse instead of SearchContentsResponse.
   */
  @POST("/Common/ContentsList")
  suspend fun searchArtists(
    @Query("word1") word: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("count") count: Int,
    @Query("kind1") kind: String,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchArtistListResponse>

  /**
   * word1 carries the tieup id here, and kind1 is declared after format, so positional arguments
   * differ from searchArtists.
   */
  @POST("/Common/ContentsList")
  suspend fun searchContentsByTieup(
    @Query("word1") tieupID: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("count") count: Int,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("kind1") kind: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchContentsResponse>

  /**
   * Same shape as searchContentsByTieup, with the group artist id in word1.
   */
  @POST("/Common/ContentsList")
  suspend fun searchContentsByGroupArtist(
    @Query("word1") groupArtistID: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("count") count: Int,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("kind1") kind: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchContentsResponse>

  /**
   * Posts to SelSongNoLink; the Kotlin argument named body is sent as the query parameter
   * selSongNoLinkReq, not as a request body, and the argument named match is sent as kind.
   */
  @POST("/Common/SelSongNoLink")
  suspend fun getNoLinkContents(
    @Query("selSongNoLinkReq") body: String,
    @Query("kind") match: String,
    @Query("interactionFlg") interactionFlg: Int,
    @Query("apiVer") apiVer: Int
  ): Response<NoLinkContentsResponse>

  /**
   * Single-filter ContentsList call whose body is parsed as SearchTieupResponse.
   */
  @POST("/Common/ContentsList")
  suspend fun searchTieups(
    @Query("word1") word: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("count") count: Int,
    @Query("kind1") kind: String,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchTieupResponse>

  /**
   * Same two-filter parameters as searchContents, but the body is parsed as
   * SearchArtistListResponse. A null second filter is left out of the query (genre only).
   */
  @POST("/Common/ContentsList")
  suspend fun searchArtistList(
    @Query("word1") genreId: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("word2") word: String?,
    @Query("kind2") wordKind: String?,
    @Query("match2") match2: String?,
    @Query("count") count: Int,
    @Query("kind1") kind: String,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchArtistListResponse>

  /**
   * Artist id fills word1; apart from that and the name, the query shape matches
   * searchContentsByGroupArtist.
   */
  @POST("/Common/ContentsList")
  suspend fun searchContentsByArtist(
    @Query("word1") artistID: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("count") count: Int,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("kind1") kind: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchContentsResponse>

  /**
   * Uses the separate UpList path and sends pre and appId, which the ContentsList calls do not.
   */
  @POST("/Common/UpList")
  suspend fun getZenneZo(
    @Query("kind") kind: String,
    @Query("pre") pre: Int,
    @Query("start") start: Int,
    @Query("count") count: Int,
    @Query("appId") appId: String,
    @Query("apiVer") apiVer: Int
  ): Response<ZenneZoResponse>

  /**
   * Two-filter form again, parsed as SearchTieupResponse, so the same genre plus word filter can
   * return tieups. A null second filter is left out of the query (genre only).
   */
  @POST("/Common/ContentsList")
  suspend fun searchTieupList(
    @Query("word1") genreId: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("word2") word: String?,
    @Query("kind2") wordKind: String?,
    @Query("match2") match2: String?,
    @Query("count") count: Int,
    @Query("kind1") kind: String,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchTieupResponse>

  /**
   * Returns a single Song for one selSongNo from ContentsDetail rather than a paged list.
   */
  @POST("/Common/ContentsDetail")
  suspend fun getContentsDetail(
    @Query("selSongNo") selSongNo: String,
    @Query("pre") pre: Int,
    @Query("kind") kind: String,
    @Query("interactionFlg") interactionFlg: Int,
    @Query("apiVer") apiVer: Int
  ): Response<Song>

  /**
   * Here word is declared before kind, and no second filter is sent.
   */
  @POST("/Common/ContentsList")
  suspend fun searchContentsByKind(
    @Query("word1") word: String,
    @Query("kind1") kind: String,
    @Query("sort") sort: String,
    @Query("order") order: String,
    @Query("start") start: Int,
    @Query("count") count: Int,
    @Query("kindCnt") kindCnt: Int,
    @Query("format") format: String,
    @Query("match1") match: String,
    @Query("apiVer") apiVer: Int
  ): Response<SearchContentsResponse>
}
