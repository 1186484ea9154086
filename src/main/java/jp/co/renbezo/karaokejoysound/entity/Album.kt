package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

/**
 * アルバム情報クラスです。
 *
 * @property packageId パッケージID
 * @property packageName パッケージ名
 * @property packageNameRuby パッケージ名ルビ
 * @property packageNameRubySort パッケージ名ルビソート順
 * @property janCd JANコード
 * @property releaseDate 発売日
 * @property newFlg NEWフラグ
 * @property artistId アーティストID
 * @property groupArtistId 属するグループアーティストID
 * @property artistSeq アーティストシーケンス
 * @property artistName アーティスト名
 * @property artistNameRuby アーティスト名ルビ
 * @property artistNameRubySort アーティスト名ルビソート
 * @property artistNameAlphabetSearchSort アーティスト名アルファベット検索ソート
 * @property artistPjName アーティスト項目名
 * @property artistPjNameRuby アーティスト項目名ルビ
 * @property artistPjNameRubySort アーティスト名項目ルビソート
 * @property artistNameForeign アーティスト名(外国語)
 * @property artistNameForeignSearch アーティスト名(外国語)検索用
 * @property artistNameForeignSort アーティスト名(外国語)ソート用
 * @property artistDv アーティスト名扱い
 * @property myartistFlg マイアーティスト登録済み
 * @property outsideUrlInfo 外部リンクURL情報
 */
@JsonClass(generateAdapter = true)
data class Album(
    val packageId: String,
    val packageName: String,
    val packageNameRuby: String,
    val packageNameRubySort: String,
    val janCd: String,
    val releaseDate: String,
    val newFlg: String,
    val artistId: String,
    val groupArtistId: String,
    val artistSeq: String,
    val artistName: String,
    val artistNameRuby: String,
    val artistNameRubySort: String,
    val artistNameAlphabetSearchSort: String,
    val artistPjName: String,
    val artistPjNameRuby: String,
    val artistPjNameRubySort: String,
    val artistNameForeign: String,
    val artistNameForeignSearch: String,
    val artistNameForeignSort: String,
    val artistDv: String,
    val myartistFlg: String,
    val outsideUrlInfo: OutsideUrlInfo?
)
