package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import app.karaoke.model.PlaybackSetting
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 楽曲ごとの設定情報
 * @property selSongNo 選曲番号
 * @property setting 設定値
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SongSettingItem(
    val selSongNo: String,
    val setting: Map<PlaybackSetting, Int>
) : Parcelable
