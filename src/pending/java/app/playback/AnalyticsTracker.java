/*
 * Declares what an analytics back end must offer: preparing and resetting with a Context, opening
 * and clearing a session, recording screens and events, setting a medal-based user property, and
 * exposing its FirebaseAnalytics instance. The interface fixes no order of calls.
 */
package app.playback;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.karaoke.model.MedalCount2;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;

/**
 * 分析トラッカー（interface）。
 */
public interface AnalyticsTracker {

    void setup(Context context);

    void reset(Context context);

    void startSession();

    void clearSession();

    /**
     * @param type 画面種別
     * @param name 画面名
     */
    void trackScreen(AnalyticsHelper.ScreenType type, String name);

    void initialize(Context context);

    /**
     * The event here is an AnalyticsEvent, while logScreenView takes the separate AnalyticsEvents
     * type.
     */
    void logEvent(AnalyticsEvent event, String name);


    void logScreenView(AnalyticsEvents event, Bundle params);

    void setScreenName(String screenName);

    void setUserProperty(MedalCount2 medal);

    /**
     * FirebaseAnalyticsインスタンス取得
     * @return FirebaseAnalytics
     */
    FirebaseAnalytics getFirebaseAnalytics();

}
