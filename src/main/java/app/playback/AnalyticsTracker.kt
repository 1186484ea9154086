/*
 * Declares what an analytics back end must offer: recording screens and events, setting user
 * properties, and exposing its FirebaseAnalytics instance. The activities that log analytics
 * implement it by holding that instance; everything else here has a body built on it, so a null
 * instance logs nothing.
 */
package app.playback

import android.os.Bundle
import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper

/**
 * 分析トラッカー（interface）。
 */
interface AnalyticsTracker {

    /**
     * FirebaseAnalyticsインスタンス取得
     * @return FirebaseAnalytics
     */
    val firebaseAnalytics: FirebaseAnalytics?

    /**
     * @param type 画面種別
     * @param name 画面名
     */
    fun trackScreen(type: AnalyticsHelper.ScreenType, name: String) {
        firebaseAnalytics?.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to type.name,
                FirebaseAnalytics.Param.SCREEN_CLASS to name,
            )
        )
    }

    /**
     * Logs the event under its name. The parameters come as a Bundle, as a Map of names to values,
     * or as null for none.
     */
    fun logEvent(event: AnalyticsEvents, params: Any?) {
        firebaseAnalytics?.logEvent(event.name, toBundle(params))
    }

    /** A user group reported with its value is kept as that user property. */
    fun logEvent(group: UserGroups, value: String) {
        setUserProperty(group, value)
    }

    /** The user actions reported as screen views take their parameters as logEvent does. */
    fun logScreenView(screen: AnalyticsEvents, params: Any?) {
        logEvent(screen, params)
    }

    fun setUserProperty(group: UserGroups, value: String?) {
        firebaseAnalytics?.setUserProperty(group.name, value)
    }

    private fun toBundle(params: Any?): Bundle? = when (params) {
        null -> null
        is Bundle -> params
        is Map<*, *> -> bundleOf(*params.map { (key, value) -> key.toString() to value }.toTypedArray())
        else -> throw IllegalArgumentException("Unsupported analytics parameters: $params")
    }
}
