/*
 * Holds one song number, sent under the sel_song_no key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
public data class AddSongsPlayHistoryRequestBody(@Json(name = "sel_song_no") val selSongNo: String)
