/*
 * Holds one key/value config entry with version and date bounds, all nullable. The @Json
 * annotations map the snake-case JSON keys to these properties.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SPCAppConfig(
    val key: String?,
    val value: String?,
    @Json(name = "AppVer_from")
    val appVerFrom: String?,
    @Json(name = "AppVer_to")
    val appVerTo: String?,
    @Json(name = "start_date")
    val startDate: String?,
    @Json(name = "end_date")
    val endDate: String?
)
