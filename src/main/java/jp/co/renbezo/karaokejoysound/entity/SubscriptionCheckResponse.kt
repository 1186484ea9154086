/*
 * Decoded result of a subscription check: a required ValidityStatus result, while the purchase
 * token, purchase info, three campaign flag strings and the error are all optional and null when
 * absent.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.ValidityStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCheckResponse(
    val result: ValidityStatus,
    @Json(name = "purchase_token") val purchaseToken: String?,
    @Json(name = "purchase_info") val purchaseInfo: PurchaseInfo?,
    @Json(name = "campaign_target_flg") val campaignTargetFlg: String?,
    @Json(name = "campaign_using_flg") val campaignUsingFlg: String?,
    @Json(name = "campaign_assign_status_flg") val campaignAssignStatusFlg: String?,
    val error: SubscriptionError?
)
