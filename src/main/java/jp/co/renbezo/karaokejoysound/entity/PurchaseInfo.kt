/*
 * Holds one purchase record decoded from JSON whose snake_case keys map onto these properties;
 * every field is nullable.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.MembershipType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseInfo(
    @Json(name ="product_id")val productId: String?,
    @Json(name ="purchase_date")val purchaseDate:String?,//購入日時
    @Json(name ="status_flg")val statusFlg: MembershipType?,
    @Json(name ="expires_date")val expiresDate:String?,//有効期限
)
