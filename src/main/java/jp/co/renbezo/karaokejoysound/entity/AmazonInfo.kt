package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

/**
 * アマゾン情報クラスです。
 *
 */
@JsonClass(generateAdapter = true)
data class AmazonInfo(
        val songImageUrl: String,
        val songImageUrlSmall: String,
        val songImageUrlLarge: String,
        val itemName: String,
        val itemUrl: String
)
