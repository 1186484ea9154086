/*
 * Pairs a required remaining recording count with a required RecSong list.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class MyPageRecViewData(
    val remainingRecordingCount: Int,
    val recSongs: List<RecSong>
)
