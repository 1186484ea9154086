/*
 * Carries the navigation request from my-page to the playlist song search. Each read of arguments
 * builds a fresh Bundle holding the optional search word and the playlist item under the keys the
 * destination reads back.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokeplus.R

data class ActionMypageToPlaylistSearchSong(
    val searchWord: String?,
    val item: PlaylistItem
) : NavDirections {
    override val actionId: Int = R.id.action_mypage_to_playlist_search_song

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null searchWord still writes the key, with a null value.
            result.putString("searchWord", this.searchWord)
            // The branch depends only on PlaylistItem's class and not on the instance, so every
            // read takes the same path; if the type is neither, every read of arguments throws.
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
