/*
 * Holds an app id, a hit count and an optional list of selections.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SGAppInfo(
    val aplId: String,
    val hitCount: String,
    val selectionList: List<SGSelection>?
)
