/*
 * The customer's plan as shown on the plan, my-page and recording screens. The order matters:
 * callers treat ordinals 2 and 3 as the standard plans.
 */
package app.karaoke.model

import app.model.PlanType

enum class CustomerType {
    FREE,
    LITE,
    STANDARD_MONTHLY,
    STANDARD_YEARLY;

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
