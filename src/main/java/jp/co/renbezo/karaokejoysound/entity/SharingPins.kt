/*
 * Pairs a user_id JSON field with a PIN, both required strings.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharingPins(
    @Json(name = "user_id")
    val userId: String,
    val pin: String,
)
