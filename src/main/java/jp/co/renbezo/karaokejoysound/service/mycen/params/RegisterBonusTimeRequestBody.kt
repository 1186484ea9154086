/*
 * Holds one code, sent under the key "ticket_cd" rather than under its property name.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class RegisterBonusTimeRequestBody(
  @j_2(name = "ticket_cd")
  val code: String,
)
