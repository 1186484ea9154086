/*
 * Five required Int counts: rainbow, gold, silver, bronze and none.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class MedalCount (

    val rainbow: Int,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
    val none: Int

)
