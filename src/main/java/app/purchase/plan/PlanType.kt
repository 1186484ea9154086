/*
 * The items of the plan screen's menu, in menu order (the ordinal picks the menu item, the footer
 * text and the price pair). Each item names the product bought for it and the icon shown while it
 * is selected. The selected item is kept in the saved state under "MENU_ITEM_TYPE".
 */
package app.purchase.plan

import androidx.annotation.DrawableRes
import jp.co.renbezo.karaokeplus.R
import karaoke.catalog.KaraokeConstants

enum class PlanType(@JvmField val productId: String, @JvmField @DrawableRes val iconResId: Int) {
    LITE_MONTHLY(KaraokeConstants.MONTHLY_TICKET_SKU, R.drawable.icon_plan_menu_lite_monthly),
    STANDARD_MONTHLY(KaraokeConstants.MONTHLY_STANDARD_SKU, R.drawable.icon_plan_menu_standard_monthly),
    STANDARD_YEARLY(KaraokeConstants.YEARLY_STANDARD_SKU, R.drawable.icon_plan_menu_standard_yearly),
}
