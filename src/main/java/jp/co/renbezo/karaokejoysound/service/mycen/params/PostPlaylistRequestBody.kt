/*
 * Holds a playlist name and a song number that may be null.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
public data class PostPlaylistRequestBody(
  @j_2(name = "name") public val name: String,
  @j_2(name = "sel_song_no") public val selSongNo: String?
)
