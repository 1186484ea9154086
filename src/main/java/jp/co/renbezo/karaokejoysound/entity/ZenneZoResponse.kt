/*
 * Response carrying a hit count kept as a String and an untyped list.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ZenneZoResponse(
    val hitCount: String,
    val upList: List<ZenneZoUpList>
)
