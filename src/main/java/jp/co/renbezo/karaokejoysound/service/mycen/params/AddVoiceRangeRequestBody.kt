/*
 * Holds a song number plus integer minimum and maximum voice ranges; nothing here checks that the
 * minimum is below the maximum.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
public data class AddVoiceRangeRequestBody(
  @Json(name = "sel_song_no") public val selSongNo: String,
  @Json(name = "min_voice_range") public val minVoiceRange: Int,
  @Json(name = "max_voice_range") public val maxVoiceRange: Int
)
