package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

/**
 * アーティスト情報クラスです。
 *
 * @property artistId アーティストID
 * @property groupArtistId 属するグループアーティストID
 * @property artistSeq アーティストシーケンス
 * @property artistName アーティスト名
 * @property artistNameRuby アーティスト名ルビ
 * @property artistNameRubySort アーティスト名ルビソート
 * @property artistNameAlphabetSearchSort アーティスト名アルファベット検索ソート
 * @property artistNameForeign アーティスト名(外国語)
 * @property artistNameForeignSearch アーティスト名(外国語)検索用
 * @property artistNameForeignSort アーティスト名(外国語)ソート用
 * @property artistDv アーティスト名扱い
 * @property myartistFlg マイアーティスト登録済み
 */
@JsonClass(generateAdapter = true)
data class ArtistInfo(
    val artistId: String,
    val groupArtistId: String,
    val artistSeq: String,
    val artistName: String,
    val artistNameRuby: String,
    val artistNameRubySort: String,
    val artistNameAlphabetSearchSort: String,
    val artistNameForeign: String,
    val artistNameForeignSearch: String,
    val artistNameForeignSort: String,
    val artistDv: String,
    val myartistFlg: String
)
