/*
 * Holds one selection's data, and every field is nullable, so any of them may be missing.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SGSelection(
        val lyricIntro: String?,
        val originalKey: String?,
        val serviceTypeList: List<ServiceType>?
)
