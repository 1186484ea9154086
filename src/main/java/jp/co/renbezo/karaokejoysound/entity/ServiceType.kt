/*
 * Holds one service entry's arrangement, publication and key-range data as nullable strings, with
 * helpers that turn the key strings into offsets above 12.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

/**
 * サービスタイプ
 * @property arrangeType 編曲タイプ
 * @property arrangeName 編曲名
 * @property serviceType サービスタイプ
 * @property ServicePublishDate 公開日
 * @property ServiceEndDate 公開終了日
 * @property limitedStartDate 限定開始日
 * @property limitedEndDate 限定終了日
 * @property serviceSelSongNo Service選曲No.
 * @property highKey 最大キー
 * @property lowKey 最小キー
 */
@JsonClass(generateAdapter = true)
data class ServiceType(
        val arrangeType: String?,
        val arrangeName: String?,
        val serviceType: String?,
        val ServicePublishDate: String?,
        val ServiceEndDate: String?,
        val limitedStartDate: String?,
        val limitedEndDate: String?,
        val serviceSelSongNo: String?,
        val highKey: String?,
        val lowKey: String?
) {
    /**
     * highKeyから12を引いた値(正の場合のみ、それ以外はnull)
     */
    fun getHighKeyOffset(): Int? {
        // Missing or non-numeric text returns null. Otherwise "15" gives 3, while "12" gives 0 and
        // "9" gives -3, and both of those are filtered to null.
        val highKeyOffset = highKey?.toIntOrNull() ?: return null
        return (highKeyOffset - 12).takeIf { it > 0 }
    }

    /**
     * lowKeyから12を引いた値(正の場合のみ、それ以外はnull)
     */
    fun getLowKeyOffset(): Int? {
        // Same rule as the high key: "14" yields 2, and anything at or below 12 yields null.
        val lowKeyOffset = lowKey?.toIntOrNull() ?: return null
        return (lowKeyOffset - 12).takeIf { it > 0 }
    }
}
