/*
 * Holds three required URL strings for one Amazon item; Parcelize makes it Parcelable.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
@Parcelize
data class AmazonInfo(
    val songImageUrl: String,
    val songImageUrlLarge: String,
    val itemUrl: String
) : Parcelable
