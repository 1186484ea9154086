/*
 * One suggestion entry holding a single required word string.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suggestion(
    val word: String
)
