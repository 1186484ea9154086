/*
 * Reply to a bonus time request, carrying a ticket code read from ticket_cd and a URL.
 */
package jp.co.renbezo.karaokejoysound.service.mycen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBonusTimeResponse(
    @Json(name = "ticket_cd") val code: String,
    val url: String
)
