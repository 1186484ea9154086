/*
 * Plan product with display strings, a first-week trial flag and an optional offer tag.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanProductItem(
    val productId: String,
    val name: String,
    val formattedPrice: String,
    val isFirstWeekTrial: Boolean,
    val offerTag: String?,
)
