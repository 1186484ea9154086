/*
 * Holds a playlist id and a song number, sent under "playlist_id" and "sel_song_no".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class PostPlaylistSongRequestBody(
  @j_2(name = "playlist_id")
  val playlistId: Int,
  @j_2(name = "sel_song_no")
  val selSongNo: String,
)
