/*
 * Navigation request from the playlist song search to the music search list. Unlike the home and
 * my-page variants, it passes no From value, only a search type and an optional playlist item.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokeplus.R

data class ActionPlaylistSearchSongToSearchMusicList(
    val searchType: SearchMusicListFragment.SearchType,
    val playlistItem: PlaylistItem?
) : NavDirections {

    /**
     * Held in the class body, so it is excluded from the data class's equals, hashCode and copy.
     */
    override val actionId: Int = R.id.action_playlist_search_song_to_search_music_list

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, so the outcome is fixed for all instances;
            // failure throws before anything else is written.
            if (Parcelable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java)) {
                result.putParcelable("searchType", this.searchType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java)) {
                result.putSerializable("searchType", this.searchType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    SearchMusicListFragment.SearchType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Nullable item: a null passes the nullable cast and is stored under the key. No
            // exception is thrown if PlaylistItem fits neither interface.
            if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putParcelable("playlistItem", this.playlistItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putSerializable("playlistItem", this.playlistItem as Serializable?)
            }
            return result
        }
}
