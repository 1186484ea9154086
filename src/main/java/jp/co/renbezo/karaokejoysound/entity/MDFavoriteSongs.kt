/*
 * Item list plus an integer results count, both mapped from JSON by Moshi.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MDFavoriteSongs (
    val data: List<MDFavoriteSongsItem>,
    val results: Int
)
