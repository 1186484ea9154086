/*
 * Keys of the debug menu's preferences: DEBUG_PLAN holds the name of the plan that overrides the
 * purchased one, DEBUG_PERFORMANCE_VALUE the performance level set on the debug performance
 * screen.
 */
package app.playback

enum class DebugPlanOption(@JvmField val key: String) {
    DEBUG_PLAN("debug_plan"),
    DEBUG_PERFORMANCE_VALUE("debug_performance_value"),
}
