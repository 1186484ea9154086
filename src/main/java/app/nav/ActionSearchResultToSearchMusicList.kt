/*
 * Describes one navigation action to the search music list screen, carrying a search type, a From
 * value and an optional playlist item. The navigation controller reads getActionId to pick the
 * destination and getArguments to build the Bundle that the target reads under the keys
 * searchType, from and playlistItem. Equality and hashing cover all three fields, so two instances
 * with the same values are interchangeable.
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

class ActionSearchResultToSearchMusicList(val searchType:SearchMusicListFragment.SearchType, val from:SearchMusicListDatabaseManager.From, val playlistItem:PlaylistItem?) : NavDirections
{
  override val actionId: Int get() = R.id.action_search_result_to_search_music_list
  
  override val arguments: Bundle get()
  {
    val result = Bundle()
    // Each argument's storage is chosen from its declared class, not from the runtime value.
    // Parcelable wins, then Serializable, which enums pass through java.lang.Enum. A class that
    // fits neither makes getArguments throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java))
      result.putParcelable("searchType", this.searchType as Parcelable )
    else if (Serializable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java))
      result.putSerializable("searchType", this.searchType as Serializable )
    else
      throw UnsupportedOperationException(SearchMusicListFragment.SearchType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    if (Parcelable::class.java.isAssignableFrom(SearchMusicListDatabaseManager.From::class.java))
      result.putParcelable("from", this.from as Parcelable )
    else if (Serializable::class.java.isAssignableFrom(SearchMusicListDatabaseManager.From::class.java))
      result.putSerializable("from", this.from as Serializable )
    else
      throw UnsupportedOperationException(SearchMusicListDatabaseManager.From::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    // playlistItem may be null and is then stored as a null entry under its key. This branch has
    // no else, so a PlaylistItem class that is neither Parcelable nor Serializable leaves the key
    // absent instead of throwing.
    if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java))
      result.putParcelable("playlistItem", this.playlistItem as Parcelable? )
    else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java))
      result.putSerializable("playlistItem", this.playlistItem as Serializable? )
    return result
  }
  
  override fun equals(other: Any?): Boolean
  {
    if (this === other) return true
    if (other == null || other !is ActionSearchResultToSearchMusicList) return false
    if (searchType != other.searchType) return false
    if (from != other.from) return false
    if (playlistItem != other.playlistItem) return false
    return true
  }
  
  override fun hashCode(): Int
  {
    var result_ = searchType.hashCode()
    result_ = 31 * result_ + (from.hashCode())
    // A null playlistItem contributes 0. For example, field hashes 2, 3 and null give
    // (31*2+3)*31+0 = 2015.
    result_ = 31 * result_ + (playlistItem?.hashCode() ?: 0)
    return result_
  }
  
  override fun toString(): String {
    return "ActionSearchResultToSearchMusicList(searchType=" + searchType +  ", from=" + from +  ", playlistItem=" + playlistItem +  ")"
  }
}
