/*
 * Holds one code, sent under the key "ticket_cd" rather than under its property name.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import ue.j_2
import ue.m_2

@m_2(generateAdapter = true)
data class RegisterBonusTimeRequestBody(
  @j_2(name = "ticket_cd")
  val code: String,
)
