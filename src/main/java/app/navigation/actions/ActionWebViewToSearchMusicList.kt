/*
 * Navigation directions to the music search list, carrying a required search type and an optional
 * playlist item. The arguments getter builds a new Bundle on each access, writing the search type
 * first and then the playlist item.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokeplus.R

public data class ActionWebViewToSearchMusicList(
  public val searchType: SearchMusicListFragment.SearchType,
  public val playlistItem: PlaylistItem?
) : NavDirections {
  public override val actionId: Int = R.id.action_web_view_to_search_music_list

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The search type is required. If its class is neither Parcelable nor Serializable, reading
      // arguments throws.
      if (Parcelable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java)) {
        result.putParcelable("searchType", this.searchType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java)) {
        result.putSerializable("searchType", this.searchType as Serializable)
      } else {
        throw UnsupportedOperationException(SearchMusicListFragment.SearchType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The playlist item is handled more loosely than the search type. If PlaylistItem implements
      // neither interface, no key is written and nothing is thrown.
      if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
        // The nullable cast lets a null playlistItem through. It is stored under the key as null
        // rather than left out.
        result.putParcelable("playlistItem", this.playlistItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java)) {
        result.putSerializable("playlistItem", this.playlistItem as Serializable?)
      }
      return result
    }
}
