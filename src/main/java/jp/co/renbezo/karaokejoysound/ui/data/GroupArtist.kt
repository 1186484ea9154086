/*
 * Pairs a group artist id with its name; both are required and Parcelable.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
@Parcelize
data class GroupArtist(
    val groupArtistId: String,
    val groupArtistName: String
) : Parcelable
