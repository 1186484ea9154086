/*
 * Navigation direction from the music detail screen to the music list screen, carrying a search
 * type, an origin and an optional playlist item. The arguments getter builds a new Bundle on every
 * read. It stores each object with putParcelable or putSerializable, chosen by checking the
 * value's class at runtime. The keys written here are the names the destination must read them
 * back under.
 */
package app.search.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokeplus.R

public data class ActionSearchMusicDetailToSearchMusicList(
    public val searchType: ArtistSearchType,
    public val from: SearchMusicListDatabaseManager.From,
    public val playlistItem: PlaylistItem?
) : NavDirections {
    /**
     * Resource id of the navigation action; NavController.navigate uses it to find the route in
     * the navigation graph.
     */
    public override val actionId: Int = R.id.action_search_music_detail_to_search_music_list

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested before Serializable, so a type implementing both is stored as
            // Parcelable. A type implementing neither aborts building the bundle with
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java)) {
                result.putParcelable("searchType", this.searchType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java)) {
                result.putSerializable("searchType", this.searchType as Serializable)
            } else {
                throw UnsupportedOperationException("${SearchMusicListFragment.SearchType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(SearchMusicListDatabaseManager.From::class.java)
                    ) {
                result.putParcelable("from", this.from as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchMusicListDatabaseManager.From::class.java)) {
                result.putSerializable("from", this.from as Serializable)
            } else {
                throw UnsupportedOperationException("${SearchMusicListDatabaseManager.From::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the two required values, playlistItem may be null and is still put under its
            // key. If its class is neither Parcelable nor Serializable, it is left out without an
            // exception.
            if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putParcelable("playlistItem", this.playlistItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
                result.putSerializable("playlistItem", this.playlistItem as Serializable?)
            }
            return result
        }
}
