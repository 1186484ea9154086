/*
 * One request entry holding the strings seq and selSongNo, both required keys in its JSON form.
 */
package jp.co.renbezo.karaokejoysound.service.smacen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SelSongNoLinkReqListItem(
    @Json(name = "seq") val seq: String,
    @Json(name = "selSongNo") val selSongNo: String,
)
