/*
 * Holds a scored performance: song number, float score, optional integer rank and a result string.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
public data class AddSongsScoreHistoryRequestBody(
  @Json(name = "sel_song_no") public val selSongNo: String,
  public val score: Float,
  public val rank: Int?,
  public val result: String
)
