/*
 * Holds the server's current time and a bonus period, all as strings.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class BonusTimeExpiry(
    @Json(name = "current_datetime") val currentDateTime: String,
    @Json(name = "start_datetime") val startDateTime: String?,
    @Json(name = "end_datetime") val endDateTime: String?
) {
    /**
     * The check compares strings rather than dates: it is true only when endDateTime exists and
     * currentDateTime sorts before it. startDateTime is not consulted.
     */
    fun isActive(): Boolean = endDateTime?.let { currentDateTime < it } ?: false
}
