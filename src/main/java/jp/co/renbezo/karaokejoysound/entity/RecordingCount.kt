/*
 * Recording-count response: only status_code is required, the counts stay strings, and the song
 * list may be null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class RecordingCount(
    @Json(name = "status_code")
    val statusCode: String,
    @Json(name = "count_record")
    val countRecord: String?,
    @Json(name = "count_available")
    val countAvailable: String?,
    @Json(name = "song_rec_list")
    val songRecList: List<SongRecItem>?
)
