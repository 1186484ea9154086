/*
 * Reports the user's medal tally as user properties, one per tier, from rainbow to none.
 */
package app.playback

import app.karaoke.model.MedalCount2

fun AnalyticsTracker.setUserProperty(medal: MedalCount2) {
    firebaseAnalytics?.run {
        setUserProperty("medal_rainbow", medal.rainbow.toString())
        setUserProperty("medal_gold", medal.gold.toString())
        setUserProperty("medal_silver", medal.silver.toString())
        setUserProperty("medal_bronze", medal.bronze.toString())
        setUserProperty("medal_none", medal.none.toString())
    }
}
