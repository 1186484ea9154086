/*
 * Holds a tie-up search reply: a string hit count and the Tieup entries.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SearchTieupResponse(
    val hitCount: String,
    val tieupList: List<Tieup>
)
