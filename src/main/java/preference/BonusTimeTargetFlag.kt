/*
 * The bonus time target flag, kept in the "AnalyticsPref" preferences under
 * BONUS_TIME_TARGET_FLAG. A missing key reads as true, so the first-target event is logged until
 * the flag is set to false.
 */
package preference

import android.content.Context

fun Context.setBonusTimeTargetFlag(flag: Boolean) {
    getSharedPreferences("AnalyticsPref", 0).edit().putBoolean("BONUS_TIME_TARGET_FLAG", flag).apply()
}
