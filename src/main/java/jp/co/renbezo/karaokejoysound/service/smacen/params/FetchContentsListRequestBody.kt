/*
 * Wraps the list of SelSongNoLinkReqListItem entries sent under JSON key selSongNoLinkReqList.
 */
package jp.co.renbezo.karaokejoysound.service.smacen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class FetchContentsListRequestBody(
    @Json(name = "selSongNoLinkReqList") val list: List<SelSongNoLinkReqListItem>,
)
