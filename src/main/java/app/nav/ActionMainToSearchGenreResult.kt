/*
 * Describes the navigation action to the genre search result screen, with a single SearchGenre
 * argument. getArguments stores it under searchGenre, and equality and hashing delegate entirely
 * to that value, so two actions for equal genres are equal.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import jp.co.renbezo.karaokeplus.R

class ActionMainToSearchGenreResult(val searchGenre:SearchGenre) : NavDirections
{
  override val actionId: Int get() = R.id.action_main_to_search_genre_result
  
  override val arguments: Bundle get()
  {
    val result = Bundle()
    // Parcelable is checked before Serializable on the declared class. A class that is neither
    // makes getArguments throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(SearchGenre::class.java))
      result.putParcelable("searchGenre", this.searchGenre as Parcelable )
    else if (Serializable::class.java.isAssignableFrom(SearchGenre::class.java))
      result.putSerializable("searchGenre", this.searchGenre as Serializable )
    else
      throw UnsupportedOperationException(SearchGenre::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    return result
  }
  
  override fun equals(other: Any?): Boolean
  {
    if (this === other) return true
    if (other == null || other !is ActionMainToSearchGenreResult) return false
    if (searchGenre != other.searchGenre) return false
    return true
  }
  
  override fun hashCode(): Int
  {
    // With one field, the hash is just the genre's own hashCode, with no 31 multiplier.
    val result_ = searchGenre.hashCode()
    return result_
  }
  
  override fun toString(): String {
    return "ActionMainToSearchGenreResult(searchGenre=" + searchGenre + ")"
  }
}
