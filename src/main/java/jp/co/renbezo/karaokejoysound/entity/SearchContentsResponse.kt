/*
 * Holds a song search reply: a string hit count and the matching songs.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SearchContentsResponse(
    val hitCount: String,
    val contentsList: List<Song>
)
