/*
 * Holds the single PIN string sent as a JSON request body under key pin.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class UpdateSharingPinsRequestBody(
    val pin: String,
)
