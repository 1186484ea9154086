/*
 * Navigation action from the genre screen to the result screen, carrying the chosen SearchGenre in
 * its argument bundle.
 */
package app.search

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import jp.co.renbezo.karaokeplus.R
import androidx.navigation.NavDirections
data class ActionGenreToResult(val searchGenre: SearchGenre) : NavDirections {
    override val actionId = R.id.action_genre_to_result

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class each time the bundle is built. Parcelable wins
            // over Serializable, and both are stored under the key searchGenre. If SearchGenre
            // implements neither, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(SearchGenre::class.java)) {
                result.putParcelable("searchGenre", this.searchGenre as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchGenre::class.java)) {
                result.putSerializable("searchGenre", this.searchGenre as Serializable)
            } else {
                throw UnsupportedOperationException(SearchGenre::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            return result
        }
}
