/*
 * Declares three Retrofit POST variants of the same CountRecord endpoint that differ only in which
 * query parameters they send. Retrofit adds a parameter to the URL only when the called method
 * declares it, so picking a variant decides which fields the server receives.
 */
package api

import jp.co.renbezo.karaokejoysound.entity.RecordingCount
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface RecordingCountService {
  @POST("/Karaoke/CountRecord")
  suspend fun countRecord(
    @Query("product_id") productId: String,
    @Query("purchase_token") purchaseToken: String,
    @Query("receipt_base64") receiptBase64: String,
    @Query("signature") signature: String,
    @Query("contents_type") contentsType: String,
    @Query("kind") kind: String,
    @Query("api_ver") apiVer: String
  ): Response<RecordingCount>

  /**
   * Sends only contents_type, kind and api_ver, so no purchase or signature fields appear in the
   * URL.
   */
  @POST("/Karaoke/CountRecord")
  suspend fun countRecordByKind(
    @Query("contents_type") contentsType: String,
    @Query("kind") kind: String,
    @Query("api_ver") apiVer: String
  ): Response<RecordingCount>

  /**
   * Adds the song number, sent as slc, and service_type to the purchase fields that countRecord
   * sends.
   */
  @POST("/Karaoke/CountRecord")
  suspend fun countRecordForSong(
    @Query("slc") selSongNo: String,
    @Query("service_type") serviceType: String,
    @Query("product_id") productId: String,
    @Query("purchase_token") purchaseToken: String,
    @Query("receipt_base64") receiptBase64: String,
    @Query("signature") signature: String,
    @Query("contents_type") contentsType: String,
    @Query("kind") kind: String,
    @Query("api_ver") apiVer: String
  ): Response<RecordingCount>
}
