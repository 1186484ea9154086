/*
 * Carries a single required registered flag from a JSON reply.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyFavoriteSongResponse(
    val registered: Boolean
)
