/*
 * Models one page of played MDSong entries with paging counts and a has_more flag.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SongsPlayHistories(
        val data: List<MDSong>,
        val results: Int,
        val page: Int,
        val pages: Int,
        @Json(name = "has_more") val hasMore: Boolean
)
