/*
 * Global directions of the main navigation that the pages use: the in-app web page with its title,
 * URL and screen type, and the plan screen opened with the transition that names the page.
 */
package app.nav

import androidx.navigation.NavDirections
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper

object NavigationDirections {
    @JvmStatic
    fun toWebPage(title: String, url: String, screenType: AnalyticsHelper.ScreenType): NavDirections =
        ActionMainToWebView(title, url, screenType)

    @JvmStatic
    fun toPurchase(purchaseTransition: AnalyticsHelper.PurchaseTransition): NavDirections =
        ActionMainToPlanModal(purchaseTransition, null)
}
