/*
 * Maps the JSON keys slc and service_type to a required song number and an optional service type
 * string.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongRecItem(
    @Json(name = "slc")
    val selSongNo: String,
    @Json(name = "service_type")
    val serviceType: String?,

)
