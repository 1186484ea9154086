/*
 * Same request shape as the home-screen action but bound to the my-page action id. It carries a
 * search type, the From value declared in SearchMusicListDatabaseManager and an optional playlist
 * item. These are written into a new Bundle on every read of arguments, under keys equal to the
 * property names.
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

data class  ActionMypageToSearchMusicList(
    val searchType: SearchMusicListFragment.SearchType,
    val from: SearchMusicListDatabaseManager.From,
    val playlistItem: PlaylistItem?
) : NavDirections {
    /**
     * Only this id separates the request from the home-screen one; the Bundle keys and types are
     * identical.
     */
    override val actionId: Int = R.id.action_mypage_to_search_music_list

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Required argument: a searchType class that is neither Parcelable nor Serializable
            // makes every read of arguments throw UnsupportedOperationException.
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
            // from is checked the same way after searchType, so its exception carries From's class
            // name instead.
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
            // For a null playlistItem the nullable cast yields null and the key is stored with a
            // null value. A type that fits neither interface is skipped silently rather than
            // raising.
            if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putParcelable("playlistItem", this.playlistItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putSerializable("playlistItem", this.playlistItem as Serializable?)
            }
            return result
        }
}
