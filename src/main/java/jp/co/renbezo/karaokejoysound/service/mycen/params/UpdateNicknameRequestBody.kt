/*
 * Holds one required nickname, which its adapter reads and writes under the key "nickname".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class UpdateNicknameRequestBody(
  val nickname: String,
)
