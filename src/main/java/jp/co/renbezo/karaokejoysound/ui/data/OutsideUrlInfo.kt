/*
 * Wraps an optional AmazonInfo, so the Amazon details may be absent.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
@Parcelize
data class OutsideUrlInfo(
    val amazonInfo: AmazonInfo?
) : Parcelable
