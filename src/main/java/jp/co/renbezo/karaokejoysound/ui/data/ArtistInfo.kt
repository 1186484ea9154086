/*
 * Links an artist's id and name to a group artist id; Parcelize makes it Parcelable.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
@Parcelize
data class ArtistInfo(
    val artistId: String,
    val groupArtistId: String,
    val artistName: String
) : Parcelable
