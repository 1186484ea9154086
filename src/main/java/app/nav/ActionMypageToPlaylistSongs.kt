/*
 * Navigation request from my-page to a playlist's song list, carrying only the playlist item as an
 * argument.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokeplus.R

data class ActionMypageToPlaylistSongs(
    val item: PlaylistItem
) : NavDirections {
    /**
     * Declared in the class body, so actionId takes no part in the generated equals, hashCode,
     * toString or copy.
     */
    override val actionId: Int = R.id.action_mypage_to_playlist_songs

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type implementing both is stored with
            // putParcelable.
            if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PlaylistItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
