/*
 * Pairs a seq string with the selSongNoList songs, read as list.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoLinkReqList(
  val seq: String,
  @Json(name = "selSongNoList") val list: List<Song>
)
