package jp.co.renbezo.karaokejoysound.entity

import app.model.KaraokeEventType
import app.model.ResultMode
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Karaoke song information and session settings.
 */
@JsonClass(generateAdapter = true)
data class KaraokeInfo(
    val selSongNo: String,
    val songName: String,
    val artistName: String,
    val lyricist: String,
    val composer: String,
    val key: Int,
    val tempo: Int,
    val serviceType: String,
    val scoring: Boolean,
    val scoringType: ResultMode,
    var volumeInfo: VolumeInfo,
    val elriVik: Boolean,
    val latency: Int,
    val lastScore: Float?,
    val bestScore: Float?,
    val karaokeMode: KaraokeEventType,
    @JvmField val guideOff: Boolean?
) : Serializable
