/*
 * The debug menu's stored settings, in the application's "DebugPref" shared preferences (mode 0,
 * Context.MODE_PRIVATE). ApiFactory reads the server target from it in debug builds, the performance
 * screen the debug mode and the debug performance values (the DebugPref role of the merged
 * RankingHolder).
 */
package app.debug

import android.content.SharedPreferences
import app.playback.DebugPlanOption
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp

/** Reads the application's static instance, so the application must be created first. */
class DebugPreferences {
    @JvmField
    val preferences: SharedPreferences = JoysoundPlusApp.instance!!.getSharedPreferences("DebugPref", 0)

    /** The stored debug_spc_target (a TargetEnvironment value), or null when it was never stored. */
    fun readDebugSpcTarget(): Int? =
        if (preferences.contains("debug_spc_target")) preferences.getInt("debug_spc_target", Int.MIN_VALUE) else null

    /** The stored debug_plan or debug_performance_value, or null when it was never stored. */
    fun readDebugString(option: DebugPlanOption): String? = preferences.getString(option.key, null)

    /** The stored is_debug_mode flag, or null when it was never stored. */
    fun readDebugMode(): Boolean? =
        if (preferences.contains("is_debug_mode")) preferences.getBoolean("is_debug_mode", false) else null
}
