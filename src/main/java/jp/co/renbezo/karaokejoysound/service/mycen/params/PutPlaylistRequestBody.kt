/*
 * Holds a playlist id and its new name. Both are required and sent under "playlist_id" and "name".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
data class PutPlaylistRequestBody(
  @j_2(name = "playlist_id")
  val playlistId: Int,

  @j_2(name = "name")
  val name: String,
)
