/*
 * Declares one Retrofit POST that sends a word with count and apiVer and parses the reply as
 * SuggestList.
 */
package api

import jp.co.renbezo.karaokejoysound.entity.SuggestList
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface SuggestService {
  @POST("/Common/Suggest")
  suspend fun getSuggestList(
    @Query("word") word: String,
    @Query("count") count: Int,
    @Query("apiVer") apiVer: Int
  ): Response<SuggestList>
}
