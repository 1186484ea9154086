/*
 * Holds a user id and a password, both required and sent under "user_id" and "pin".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class RestoreRequestBody(
  @j_2(name = "user_id")
  val userId: String,
  @j_2(name = "pin")
  val password: String,
)
