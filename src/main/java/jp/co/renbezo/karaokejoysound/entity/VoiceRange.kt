/*
 * Holds a maximum and minimum voice range and a song count, each nullable so absent or null JSON
 * keys still parse.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoiceRange(@Json(name = "max_voice_range") val maxVoiceRange: Int?,
                      @Json(name = "min_voice_range") val minVoiceRange: Int?,
                      @Json(name = "number_of_songs") val numberOfSongs: Int?)
