/*
 * The launch-date entries of the "AppLaunchPref" preferences that the subscription analytics
 * count launches with: dates are "yyyy/MM/dd" strings in the default time zone.
 */
package launch

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date

object LaunchPreferences {
    private const val PREFS = "AppLaunchPref"

    /** Today as "yyyy/MM/dd". */
    @JvmStatic
    fun todayString(context: Context): String? = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))

    @JvmStatic
    fun saveTrialLaunchDate(context: Context, date: String) {
        context.getSharedPreferences(PREFS, 0).edit().putString("LAUNCH_DATE_STRING_FROM_START_OF_TRIAL", date).apply()
    }

    @JvmStatic
    fun saveEndOfSubscriptionLaunchDate(context: Context, date: String) {
        context.getSharedPreferences(PREFS, 0).edit().putString("LAUNCH_DATE_STRING_FROM_END_OF_SUBSCRIPTION", date).apply()
    }

    @JvmStatic
    fun endOfSubscriptionLaunchCount(context: Context): Int =
        context.getSharedPreferences(PREFS, 0).getInt("LAUNCH_COUNT_FROM_END_OF_SUBSCRIPTION", 0)
}
