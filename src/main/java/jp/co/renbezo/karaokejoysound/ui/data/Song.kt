/*
 * Immutable song record that is both parsed from JSON by a generated Moshi adapter and passed
 * between Android components as a Parcelable. Only songName and the two guide flags are non-null;
 * every other field may be absent.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Song(
    val selSongNo: String?, // 選曲番号
    val naviGroupId: String?, // ナビ用グループID
    val songName: String, // 曲名
    val lyricist: String?, // 作詞者
    val composer: String?, // 作曲者
    val artistId: String?, // アーティストID
    val artistName: String?, // アーティスト
    val artistNameRubySort: String?, // アーティストソート用ルビ
    val artistInfo: ArtistInfo?, // アーティスト情報
    val tieUpList: List<TieUp>?, // タイアップ情報
    val outsideUrlInfo: OutsideUrlInfo?, // 外部URL情報
    val currRank: String?, // 現在の順位
    val isGuideMelodyAvailable: Boolean, // ガイドメロディ使用可かどうか
    val isGuideVocalAvailable: Boolean, // ガイドボーカル使用可かどうか
    val originalKey: Int?, // オリジナルキー
    val lyricIntro: String?, // 歌詞の出だし
    val startDate: String? // 発表日
) : Parcelable {
    /**
     * Empty companion object, so extension functions can be declared on Song itself.
     */
    companion object
}
