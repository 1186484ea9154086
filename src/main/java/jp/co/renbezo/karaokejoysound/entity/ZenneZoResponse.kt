/*
 * Response carrying a hit count kept as a String and an untyped list.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class ZenneZoResponse(
    val hitCount: String,
    val upList: List<ZenneZoUpList>
)
