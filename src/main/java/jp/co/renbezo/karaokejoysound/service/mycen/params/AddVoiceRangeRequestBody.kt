/*
 * Holds a song number plus integer minimum and maximum voice ranges; nothing here checks that the
 * minimum is below the maximum.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
public data class AddVoiceRangeRequestBody(
  @j_2(name = "sel_song_no") public val selSongNo: String,
  @j_2(name = "min_voice_range") public val minVoiceRange: Int,
  @j_2(name = "max_voice_range") public val maxVoiceRange: Int
)
