/*
 * Builds the navigation action from the song detail to the web view, passing the page title, URL
 * and screen type through a Bundle under fixed keys.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R

data class ActionSearchMusicDetailToWebView(
        val title: String,
        val url: String,
        val screenType: ScreenType
) : NavDirections {
    override val actionId: Int = R.id.action_search_music_detail_to_web_view
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("url", this.url)
            // Screen type is checked for Parcelable before Serializable, so enums take the
            // Serializable path. A type that is neither is left out without error.
            if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                result.putParcelable("screenType", this.screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                result.putSerializable("screenType", this.screenType as Serializable)
            }
            
            return result
        }
}
