/*
 * The user's subscription plan. name() is stored by the debug plan override and read back with
 * valueOf-style matching; the debug screen maps ordinals 0 to 3 to its four plan buttons.
 */
package app.model

enum class PlanType {
    FREE,
    LITE,
    STANDARD_MONTHLY,
    STANDARD_YEARLY,
}
