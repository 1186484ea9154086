/*
 * Describes the move from the app-info screen to the web view, handing the destination a title, a
 * URL and an analytics screen type through a Bundle rebuilt on every read of arguments.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

data class ActionAppInfoToWebView(
    val title: String,
    val url: String,
    val screenType: AnalyticsHelper.ScreenType
) : NavDirections {
    override val actionId: Int = R.id.action_app_info_to_web_view

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("url", this.url)
            // This check has no throwing else: a screen type that is neither Parcelable nor
            // Serializable is left out of the Bundle, and no error is raised.
            if (Parcelable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java)) {
                result.putParcelable("screenType", this.screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java)) {
                result.putSerializable("screenType", this.screenType as Serializable)
            }
            return result
        }
}
