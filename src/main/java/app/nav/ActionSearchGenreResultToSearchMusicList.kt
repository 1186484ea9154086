/*
 * Builds the navigation action from the genre search result to the music list. It packs a search
 * type, an origin and an optional playlist item into a Bundle under fixed keys that the
 * destination reads back by name. Each value's type is checked at runtime for Parcelable first,
 * then Serializable, and stored with the matching Bundle call.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager.From
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment.SearchType
import jp.co.renbezo.karaokeplus.R

data class ActionSearchGenreResultToSearchMusicList(
        val searchType: SearchType,
        val from: From,
        val playlistItem: PlaylistItem?
) : NavDirections {
    override val actionId: Int = R.id.action_search_genre_result_to_search_music_list
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Enums are Serializable, so an enum type falls through to putSerializable. A type
            // that is neither makes the whole getter throw, because searchType is required.
            if (Parcelable::class.java.isAssignableFrom(SearchType::class.java)) {
                result.putParcelable("searchType", this.searchType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(SearchType::class.java)) {
                    throw UnsupportedOperationException(SearchType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("searchType", this.searchType as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(From::class.java)) {
                result.putParcelable("from", this.from as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(From::class.java)) {
                    throw UnsupportedOperationException(From::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("from", this.from as Serializable)
            }

            // Unlike the two required arguments, a playlist item type that is neither Parcelable
            // nor Serializable is left out without error, and a null item is stored as a null
            // entry.
            if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putParcelable("playlistItem", this.playlistItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putSerializable("playlistItem", this.playlistItem as Serializable?)
            }

            return result
        }
}
