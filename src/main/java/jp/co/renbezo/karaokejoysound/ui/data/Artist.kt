/*
 * Pairs an artist id with its name; the empty companion allows extension functions.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
@Parcelize
data class Artist(
    val artistId: String,
    val artistName: String
) : Parcelable {
    companion object {
        /** The artists of a search response. */
        fun fromResponseList(list: List<jp.co.renbezo.karaokejoysound.entity.ArtistListItem>): List<Artist> =
            list.map { Artist(it.artistId.toString(), it.artistName) }
    }
}
