/*
 * Directions to the in-app web page with a title and URL, through the main graph's global web view
 * action, so any destination of the main screen can open it.
 */
package app.navigation

import androidx.navigation.NavDirections
import app.nav.ActionMainToWebView
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType

object WebPageDirections {
    @JvmStatic
    fun toWebPage(title: String, url: String): NavDirections = ActionMainToWebView(title, url, ScreenType.none)
}
