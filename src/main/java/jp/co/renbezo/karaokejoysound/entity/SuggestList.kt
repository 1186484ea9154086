/*
 * Wraps the optional suggestList array of Suggestion entries from a JSON object.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestList(
    val suggestList: List<Suggestion>?
)
