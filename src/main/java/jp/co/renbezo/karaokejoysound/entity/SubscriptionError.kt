/*
 * Error detail from a subscription check, with code and message both optional.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionError(
    val code: String?,
    val message: String?
)
