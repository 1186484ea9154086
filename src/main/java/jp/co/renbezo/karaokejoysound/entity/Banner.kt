/*
 * Only image_url must be present and non-null. The other banner fields may be null or absent, and
 * the two dates are kept as plain strings.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class Banner(
    val title: String?,
    @Json(name = "link_url") val linkUrl: String?,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "begin_date") val beginDate: String?,
    @Json(name = "end_date") val endDate: String?
)
