/*
 * A Tieup record whose id, name, ruby and ruby sort strings are all required.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tieup(
    val tieupId: String,
    val tieupName: String,
    val tieupNameRuby: String,
    val tieupNameRubySort: String
)
