/*
 * Describes the navigation action from the main screen to the search music list, carrying a search
 * type and an optional playlist item. getArguments writes only the searchType and playlistItem
 * keys, and equality, hashing and toString cover just those two fields.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokeplus.R

class ActionMainToSearchMusicList(val searchType:SearchMusicListFragment.SearchType, val playlistItem:PlaylistItem?) :
        NavDirections
{
  override val actionId: Int get() = R.id.action_main_to_search_music_list
  
  override val arguments: Bundle get()
  {
    val result = Bundle()
    // Storage is chosen from the declared SearchType class. An enum passes the Serializable test,
    // and a type that fits neither check throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java))
      result.putParcelable("searchType", this.searchType as Parcelable )
    else if (Serializable::class.java.isAssignableFrom(SearchMusicListFragment.SearchType::class.java))
      result.putSerializable("searchType", this.searchType as Serializable )
    else
      throw UnsupportedOperationException(SearchMusicListFragment.SearchType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    // The nullable casts let a null playlistItem be stored as an explicit null. There is no else
    // branch, so an unsupported PlaylistItem class simply omits the key.
    if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java))
      result.putParcelable("playlistItem", this.playlistItem as Parcelable? )
    else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java))
      result.putSerializable("playlistItem", this.playlistItem as Serializable? )
    return result
  }
  
  override fun equals(other: Any?): Boolean
  {
    if (this === other) return true
    if (other == null || other !is ActionMainToSearchMusicList) return false
    if (searchType != other.searchType) return false
    if (playlistItem != other.playlistItem) return false
    return true
  }
  
  override fun hashCode(): Int
  {
    var result_ = searchType.hashCode()
    // For example, a searchType hash of 5 with a null playlistItem gives 31*5+0 = 155.
    result_ = 31 * result_ + (playlistItem?.hashCode() ?: 0)
    return result_
  }
  
  override fun toString(): String {
    return "ActionMainToSearchMusicList(searchType=" + searchType +
            ", playlistItem=" + playlistItem + ")"
  }
}
