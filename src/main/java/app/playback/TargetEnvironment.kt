/*
 * Server environment the debug build talks to. value is what the debug menu stores under
 * "debug_spc_target"; only 0 selects the staging servers, anything else the development ones.
 */
package app.playback

enum class TargetEnvironment(@JvmField val value: Int) {
    SPC_TARGET_DEV(1),
    SPC_TARGET_STG(0),
}
