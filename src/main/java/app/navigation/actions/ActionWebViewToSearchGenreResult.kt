/*
 * Navigation directions to the genre search result, carrying one SearchGenre. The arguments getter
 * packs it into a new Bundle on each access.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import jp.co.renbezo.karaokeplus.R

public data class ActionWebViewToSearchGenreResult(
  public val searchGenre: SearchGenre
) : NavDirections {
  public override val actionId: Int = R.id.action_web_view_to_search_genre_result

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch is chosen from the SearchGenre class alone, so the result is the same for every
      // instance.
      if (Parcelable::class.java.isAssignableFrom(SearchGenre::class.java)) {
        result.putParcelable("searchGenre", this.searchGenre as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchGenre::class.java)) {
        result.putSerializable("searchGenre", this.searchGenre as Serializable)
      } else {
        // If SearchGenre is neither Parcelable nor Serializable, every read of arguments throws
        // instead of returning a Bundle without the key.
        throw UnsupportedOperationException(SearchGenre::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
