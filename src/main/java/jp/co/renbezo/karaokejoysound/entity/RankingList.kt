package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
/*
    ランキングデータ
 */

@JsonClass(generateAdapter = true)
data class RankingList(
    val hitCount: String,
    val updateDate: String,
    @Json(name = "genreRankingList")
    val contentsList: List<Song>
)
