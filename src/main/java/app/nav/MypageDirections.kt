/*
 * Directions from the my-page pages: the plan screen, opened from a page's free-plan cover with
 * the transition that names the page.
 */
package app.nav

import androidx.navigation.NavDirections
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper

object MypageDirections {
    @JvmStatic
    fun toPlaylist(purchaseTransition: AnalyticsHelper.PurchaseTransition, cpid: String? = null): NavDirections =
        ActionMainToPlanModal(purchaseTransition, cpid)
}
