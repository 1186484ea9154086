/*
 * Wraps the selSongNoLinkReqList array, exposed in Kotlin as list, which is required.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoLinkContentsResponse(
  @Json(name = "selSongNoLinkReqList") val list: List<NoLinkReqList>
)
