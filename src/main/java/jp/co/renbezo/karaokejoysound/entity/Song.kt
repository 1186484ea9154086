/*
 * Holds one song's catalogue data as decoded from JSON, with five required title strings and every
 * other field nullable. Its helpers find service-type entries in two different places. The find
 * methods look inside the first selection of the matching app in aplList. The has methods scan
 * only the song's own serviceTypeList, so a true has result does not imply a non-null find result.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class Song(
    val selSongNo: String?,
    val naviGroupId: String?,
    val songName: String,
    val songNameRuby: String,
    val songNameRubySort: String,
    val songNameAlphabet: String,
    val songNameAlphabetSearchSort: String,
    val songNameJapanese: String?,
    val songNameJapaneseRuby: String?,
    val songNameJapaneseSort: String?,
    val songNameForeign: String?,
    val songNameForeignSearch: String?,
    val songNameForeignSort: String?,
    val lyricist: String?,          //作詞者
    val composer: String?,          //作曲者
    val artistId: String?,
    val groupArtistId: String?,
    val artistSeq: String?,
    val artistName: String?,
    val artistNameRuby: String?,
    val artistNameRubySort: String?,
    val artistNameAlphabetSearchSort: String?,          //歌手検索用アルファベット
    val artistNameForeign: String?,          //外国語歌手名
    val artistNameForeignSearch: String?,          //外国語歌手検索用名
    val artistNameForeignSort: String?,          //外国語歌手ソート用名
    val artistDv: String?,
    val artistInfo: ArtistInfo?,
    val serviceTypeList: List<ServiceType>?,
    val albumList: List<Album>?,
    val tieupList: List<Tieup>?,    //タイアップリスト
    val outsideUrlInfo: OutsideUrlInfo?,
    val currRank: String?,
    val prevRank: String?,
    val aplList: List<SGAppInfo>?,
) {
    //アプリを取得する
    fun findTargetAppInfo(): SGAppInfo? {
        // Elvis binds tighter than >, so hitCount is parsed first and a non-numeric value counts
        // as 0. For example, hitCount "2" with aplId "0000300" matches, while "abc" or "0" is
        // passed over. A null aplList gives null.
        return aplList?.firstOrNull {
            it.hitCount.toIntOrNull() ?: 0 > 0 && it.aplId == "0000300"
        }
    }

    //サービスタイプ003000951を取得する
    fun findServiceType951(): ServiceType? {
        // Each step falls back to null: when there is no target app, no selectionList, or a null
        // serviceTypeList on the chosen selection.
        val selectedAppInfo = findTargetAppInfo() ?: return null
        val selectedSelction = selectedAppInfo.selectionList?.let { it.firstOrNull() } ?: return null
        return selectedSelction.serviceTypeList?.filter{ it.serviceType == "003000951" }?.let { it.firstOrNull() }
    }

    //サービスタイプ003000952を取得する
    fun findServiceType952(): ServiceType? {
        val selectedAppInfo = findTargetAppInfo() ?: return null
        val selectedSelction = selectedAppInfo.selectionList?.let { it.firstOrNull() } ?: return null
        return selectedSelction.serviceTypeList?.filter{ it.serviceType == "003000952" }?.let { it.firstOrNull() }
    }

    //サービスタイプ003000951を持つか判定する
    fun hasServiceType951(): Boolean {
        // A null serviceTypeList counts as not having the type instead of raising an error.
        return serviceTypeList?.any{ it.serviceType == "003000951" } ?: false
    }

    //サービスタイプ003000952を持つか判定する
    fun hasServiceType952(): Boolean {
        return serviceTypeList?.any{ it.serviceType == "003000952" } ?: false
    }

}
