/*
 * Wraps the required banner_list array of Banner entries as a list.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class BannerList(
    @Json(name = "banner_list") val bannerList: List<Banner>
)
