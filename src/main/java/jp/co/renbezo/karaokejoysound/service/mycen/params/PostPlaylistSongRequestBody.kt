/*
 * Holds a playlist id and a song number, sent under "playlist_id" and "sel_song_no".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class PostPlaylistSongRequestBody(
  @Json(name = "playlist_id")
  val playlistId: Int,
  @Json(name = "sel_song_no")
  val selSongNo: String,
)
