/*
 * Navigation request from the home screen to the music search list, carrying a search type, the
 * From value declared in SearchMusicListDatabaseManager, and an optional playlist item. The
 * arguments getter tests each value's class against Parcelable first and Serializable second, and
 * stores it under a key equal to its property name. The destination must read those keys back with
 * the matching getter.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokeplus.R

data class ActionHomeToSearchMusicList(
    val searchType: SearchMusicListFragment.SearchType,
    val from: SearchMusicListDatabaseManager.From,
    val playlistItem: PlaylistItem?
) : NavDirections {
    /**
     * Lives in the class body, so two instances with equal fields compare equal regardless of this
     * id.
     */
    override val actionId: Int = R.id.action_home_to_search_music_list

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // searchType is required: if its class is neither Parcelable nor Serializable the
            // getter throws UnsupportedOperationException and no Bundle is returned.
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
            // from follows the same rule, checked only after searchType has been written, so a
            // failure here discards the partly filled Bundle.
            if (Parcelable::class.java.isAssignableFrom(SearchMusicListDatabaseManager.From::class.java)) {
                result.putParcelable("from", this.from as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchMusicListDatabaseManager.From::class.java)) {
                result.putSerializable("from", this.from as Serializable)
            } else {
                throw UnsupportedOperationException(
                    SearchMusicListDatabaseManager.From::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // playlistItem is nullable, hence the nullable casts. A null item passes the cast and
            // writes the key with a null value. Unlike the two fields above, there is no throwing
            // else.
            if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putParcelable("playlistItem", this.playlistItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putSerializable("playlistItem", this.playlistItem as Serializable?)
            }
            return result
        }
}
