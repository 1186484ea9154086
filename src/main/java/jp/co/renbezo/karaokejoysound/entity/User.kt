/*
 * Identifies a user by user_id, uuid and pin, all of them required strings in JSON.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "user_id") val userId: String,
    val uuid: String,
    val pin: String
)
