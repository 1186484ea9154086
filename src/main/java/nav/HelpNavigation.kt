/*
 * Directions to a help page: the in-app web view with the page's title and URL.
 */
package nav

import androidx.navigation.NavDirections
import app.nav.ActionMainToWebView
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper

object HelpNavigation {
    @JvmStatic
    fun toHelpUrl(title: String, url: String, screenType: AnalyticsHelper.ScreenType): NavDirections =
        ActionMainToWebView(title, url, screenType)
}
