/*
 * Holds one song number, sent under the sel_song_no key.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.Json as j_2
import com.squareup.moshi.JsonClass as m_2
@m_2(generateAdapter = true)
public data class AddSongsPlayHistoryRequestBody(@j_2(name = "sel_song_no") val selSongNo: String)
