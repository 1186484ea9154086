/*
 * Declares Retrofit POST calls for store subscription state. Two share the SubscriptionCheckGoogle
 * path, one sending only kind and api_ver and the other adding purchase proof, while registration
 * posts to a separate path.
 */
package api

import jp.co.renbezo.karaokejoysound.entity.SubscriptionCheckResponse
import jp.co.renbezo.karaokejoysound.entity.SubscriptionResistResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscriptionService {
  @POST("/Common/SubscriptionCheckGoogle")
  suspend fun checkSubscription(
    @Query("kind") kind: String,
    @Query("api_ver") apiVersion: Int
  ): Response<SubscriptionCheckResponse>

  /**
   * Same path and response as checkSubscription, with product id, purchase token, receipt and
   * signature added as query parameters.
   */
  @POST("/Common/SubscriptionCheckGoogle")
  suspend fun verifySubscription(
    @Query("product_id") productId: String,
    @Query("purchase_token") purchaseToken: String,
    @Query("receipt_base64") receiptBase64: String,
    @Query("signature") signature: String,
    @Query("kind") kind: String,
    @Query("api_ver") apiVersion: Int
  ): Response<SubscriptionCheckResponse>

  /**
   * Takes exactly the arguments of verifySubscription but posts to the register path and parses
   * SubscriptionResistResponse.
   */
  @POST("/Common/SubscriptionRegistGoogle")
  suspend fun registerSubscription(
    @Query("product_id") productId: String,
    @Query("purchase_token") purchaseToken: String,
    @Query("receipt_base64") receiptBase64: String,
    @Query("signature") signature: String,
    @Query("kind") kind: String,
    @Query("api_ver") apiVersion: Int
  ): Response<SubscriptionResistResponse>
}
