/*
 * Holds the list of song numbers sent under the single key "sel_song_nos".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class PutPlaylistSongRequestBody(
  @j_2(name = "sel_song_nos")
  val selSongNos: List<String>,
)
