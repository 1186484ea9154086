/*
 * Holds a subscription reply: a required result plus an optional purchase token, purchase info and
 * error, read from snake_case JSON keys.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.ValidityStatus

@JsonClass(generateAdapter = true)
data class SubscriptionResistResponse(
    val result: ValidityStatus,
    @Json(name = "purchase_token") val purchaseToken: String?,
    @Json(name = "purchase_info") val purchaseInfo: PurchaseInfo?,
    val error: SubscriptionError?
)
