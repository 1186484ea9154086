/*
 * The debug menu's stored settings, in the application's "DebugPref" shared preferences (mode 0,
 * Context.MODE_PRIVATE). ApiFactory reads the server target from it in debug builds.
 */
package app.debug

import android.content.SharedPreferences
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp

/** Reads the application's static instance, so the application must be created first. */
class DebugPreferences {
    @JvmField
    val preferences: SharedPreferences = JoysoundPlusApp.instance!!.getSharedPreferences("DebugPref", 0)

    /** The stored debug_spc_target (a TargetEnvironment value), or null when it was never stored. */
    fun readDebugSpcTarget(): Int? =
        if (preferences.contains("debug_spc_target")) preferences.getInt("debug_spc_target", Int.MIN_VALUE) else null
}
