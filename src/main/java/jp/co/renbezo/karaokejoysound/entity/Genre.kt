/*
 * A genre id and name pair, both required when read from JSON.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Genre(val genreId: String, val genreName: String)
