/*
 * Carries optional Amazon information; a missing or null value is allowed.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OutsideUrlInfo(
  val amazonInfo: AmazonInfo?
)
