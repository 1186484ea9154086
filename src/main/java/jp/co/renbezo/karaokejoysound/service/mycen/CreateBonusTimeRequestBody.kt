/*
 * Request body for adding bonus time: a required minute count, plus an expiry and a description
 * that fall back to fixed defaults when omitted.
 */
package jp.co.renbezo.karaokejoysound.service.mycen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBonusTimeRequestBody(
    /** Bonus time to add in minutes */
    @Json(name = "bonus_minutes") val minutes: Int,
    /** The expiration date of the bonus time. */
    @Json(name = "expired_at") val expiredAt: String = "9999-12-31 23:59:59",
    val description: String = "Create from android debug mode"
)
