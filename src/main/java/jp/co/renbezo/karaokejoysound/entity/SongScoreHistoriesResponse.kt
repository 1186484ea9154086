/*
 * Models one page of score history with paging counts and a medal count; @Json maps has_more and
 * medal_count to camelCase properties.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SongScoreHistoriesResponse(
        val data: List<SongScoreHistoriesResponseData>,
        val results: Int,
        val page: Int,
        val pages: Int,
        @Json(name = "has_more") val hasMore: Boolean,
        @Json(name = "medal_count") val medalCount: MedalCount
)
