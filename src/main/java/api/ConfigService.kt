/*
 * Declares one Retrofit coroutine GET that fetches the app config response, sending all four
 * arguments as URL query parameters.
 */
package api

import jp.co.renbezo.karaokejoysound.entity.SPCAppConfigResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigService {
  @GET("/Common/GetConfig")
  suspend fun getConfig(
    @Query("contents_type") contentsType: String,
    @Query("key") key: String,
    @Query("no_cache") noCache: String,
    @Query("api_ver") apiVer: Int
  ): Response<SPCAppConfigResponse>
}
