/*
 * Holds a playlist name and a song number that may be null.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
public data class PostPlaylistRequestBody(
  @Json(name = "name") public val name: String,
  @Json(name = "sel_song_no") public val selSongNo: String?
)
