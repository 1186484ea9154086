/*
 * Holds a user id and a password, both required and sent under "user_id" and "pin".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class RestoreRequestBody(
  @Json(name = "user_id")
  val userId: String,
  @Json(name = "pin")
  val password: String,
)
