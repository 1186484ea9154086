/*
 * The time the subscription's introductory offer was taken, kept in the "AnalyticsPref"
 * preferences; 0 means none is pending report.
 */
package offer

import android.content.Context

object OfferPreferences {
    @JvmStatic
    fun saveOfferUsedDate(context: Context, time: Long) {
        context.getSharedPreferences("AnalyticsPref", 0).edit().putLong("SUBSCRIPTION_OFFER_USED_DATE", time).apply()
    }
}
