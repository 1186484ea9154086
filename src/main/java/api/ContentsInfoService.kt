/*
 * Declares two Retrofit POST calls for per-song data keyed by slc. Every argument travels as a URL
 * query parameter rather than a request body, including purchase token, receipt and signature.
 */
package api

import jp.co.renbezo.karaokejoysound.entity.ContentsInfo
import jp.co.renbezo.karaokejoysound.entity.GetFME
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface ContentsInfoService {
  @POST("/Karaoke/ContentsInfo")
  suspend fun getContentsInfo(
    @Query("slc") slc: String,
    @Query("contents_type") contentsType: String,
    @Query("api_ver") apiVer: String
  ): Response<ContentsInfo>

  /**
   * All twelve parameters are non-null Strings, so each query name is always present in the
   * request URL; the caller must supply every value.
   */
  @POST("/Karaoke/GetFME")
  suspend fun getFme(
    @Query("slc") slc: String,
    @Query("service_type") serviceType: String,
    @Query("product_id") productId: String,
    @Query("mode") mode: String,
    @Query("score_mode") scoreMode: String,
    @Query("rec_mode") recMode: String,
    @Query("play_type") playType: String,
    @Query("purchase_token") purchaseToken: String,
    @Query("receipt_base64") receiptBase64: String,
    @Query("signature") signature: String,
    @Query("contents_type") contentsType: String,
    @Query("api_ver") apiVer: String
  ): Response<GetFME>
}
