/*
 * Describes the navigation action from mypage to the playlist edit screen, carrying one non-null
 * PlaylistItem under the key item. Equality and hashing rely wholly on the item's own equals and
 * hashCode.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokeplus.R

class ActionMypageToPlaylistEdit(val item:PlaylistItem) : NavDirections
{
  override val actionId: Int get() = R.id.action_mypage_to_playlist_edit
  
  override val arguments: Bundle get()
  {
    val result = Bundle()
    // Parcelable is tried before Serializable. If PlaylistItem is neither, getArguments throws
    // UnsupportedOperationException instead of returning a Bundle.
    if (Parcelable::class.java.isAssignableFrom(PlaylistItem::class.java))
      result.putParcelable("item", this.item as Parcelable )
    else if (Serializable::class.java.isAssignableFrom(PlaylistItem::class.java))
      result.putSerializable("item", this.item as Serializable )
    else
      throw UnsupportedOperationException(PlaylistItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    return result
  }
  
  override fun equals(other: Any?): Boolean
  {
    if (this === other) return true
    if (other == null || other !is ActionMypageToPlaylistEdit) return false
    if (item != other.item) return false
    return true
  }
  
  override fun hashCode(): Int
  {
    // The hash equals the item's hashCode, which matches the single-field equals.
    val result_ = item.hashCode()
    return result_
  }
  
  override fun toString(): String {
    return "ActionMypageToPlaylistEdit(item=" + item + ")"
  }
}
