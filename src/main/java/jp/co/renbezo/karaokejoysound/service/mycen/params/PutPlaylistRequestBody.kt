/*
 * Holds a playlist id and its new name. Both are required and sent under "playlist_id" and "name".
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class PutPlaylistRequestBody(
  @Json(name = "playlist_id")
  val playlistId: Int,

  @Json(name = "name")
  val name: String,
)
