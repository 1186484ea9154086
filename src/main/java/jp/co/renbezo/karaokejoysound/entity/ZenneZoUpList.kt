/*
 * Holds one svcStartDate string with its list of songs, both required.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZenneZoUpList(
  val svcStartDate: String,
  val contentsList: List<Song>
)
