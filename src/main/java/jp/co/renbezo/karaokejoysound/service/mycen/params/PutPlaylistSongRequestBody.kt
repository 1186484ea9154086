/*
 * Holds the list of song numbers sent under the single key "sel_song_nos".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class PutPlaylistSongRequestBody(
  @Json(name = "sel_song_nos")
  val selSongNos: List<String>,
)
