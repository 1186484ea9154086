package jp.co.renbezo.karaokejoysound.entity

import app.recording.RecListInfo
import com.squareup.moshi.JsonClass
/*
    楽曲録音リストのデータ
 */
@JsonClass(generateAdapter = true)
data class RecSong(
    val song: Song,
    val recCountInDB: Int,
    val latestCreatedDateInDB: String?,
    val data: List<RecListInfo>
)
