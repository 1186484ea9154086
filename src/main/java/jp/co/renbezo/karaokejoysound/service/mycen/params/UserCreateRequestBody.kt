/*
 * Carries the device name sent as a JSON body under key device_name.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class UserCreateRequestBody(
    @Json(name = "device_name") val deviceName: String,
)
