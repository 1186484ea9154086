/*
 * Typed form of a paged play-history response: a list of entries plus results, page and pages
 * counts and the has_more flag, all non-null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongsPlayHistoriesResponse(
    val data: List<SongsPlayHistoriesResponseData>,
    val results: Int,
    val page: Int,
    val pages: Int,
    @Json(name = "has_more") val hasMore: Boolean
)
