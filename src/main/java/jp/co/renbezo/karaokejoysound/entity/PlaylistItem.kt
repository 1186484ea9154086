/*
 * Playlist with an id, a name and optional songs that default to null, readable both as a
 * Parcelable and through Moshi JSON.
 */
package jp.co.renbezo.karaokejoysound.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlaylistItem(
    val id: Int,
    val name: String,
    val songItems: List<PlaylistSongItem>? = null,
) : Parcelable
