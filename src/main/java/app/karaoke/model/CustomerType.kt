/*
 * The customer's plan as shown on the plan, my-page and recording screens. The order matters:
 * callers treat ordinals 2 and 3 as the standard plans.
 */
package app.karaoke.model

import androidx.annotation.StringRes
import app.model.PlanType
import jp.co.renbezo.karaokeplus.R
import app.purchase.plan.PlanType as MenuItemType

/**
 * statusTextId is the plan screen's "current plan" label, nameRes the plan name used in purchase
 * messages and events, and defaultMenuItem the plan menu item selected when none is saved: the
 * customer's own plan, or the standard monthly plan for a free customer.
 */
enum class CustomerType(
    @StringRes val statusTextId: Int,
    @StringRes val nameRes: Int,
    val defaultMenuItem: MenuItemType,
) {
    FREE(R.string.plan_status_free, R.string.plan_name_free, MenuItemType.STANDARD_MONTHLY),
    LITE(R.string.plan_status_lite_monthly, R.string.plan_lite_monthly, MenuItemType.LITE_MONTHLY),
    STANDARD_MONTHLY(R.string.plan_status_standard_monthly, R.string.plan_standard_monthly, MenuItemType.STANDARD_MONTHLY),
    STANDARD_YEARLY(R.string.plan_status_standard_yearly, R.string.plan_standard_yearly, MenuItemType.STANDARD_YEARLY);

    companion object {
        /** No plan known yet counts as FREE. */
        @JvmStatic
        fun fromPlan(plan: PlanType?): CustomerType = when (plan) {
            PlanType.LITE -> LITE
            PlanType.STANDARD_MONTHLY -> STANDARD_MONTHLY
            PlanType.STANDARD_YEARLY -> STANDARD_YEARLY
            PlanType.FREE, null -> FREE
        }
    }
}
