/*
 * Handles clicks for two image buttons, chosen by kind. Kind 0 opens the side menu of the held
 * MainActivity, and any other kind opens the notice screen. Nothing happens while the button is
 * disabled. Before the screen opens, an analytics event is logged, but only when a tracker is
 * available for the activity.
 */
package ui.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.internal.play_billing.f3_2;

import app.nav.MainActivityHolder;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;

import jp.co.renbezo.karaokejoysound.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 means the side menu, and every other value means the notice
     * screen.
     */
    public final int kind;
    public final AppCompatImageView button;
    public final MainActivityHolder listener;

    public MenuClickListener(AppCompatImageView appCompatImageView, MainActivityHolder mainActivityHolder, int i) {
        this.kind = i;
        this.button = appCompatImageView;
        this.listener = mainActivityHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The two branches differ only in the event logged and the activity method called.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.button, "$this_with");
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                if (this.button.isEnabled()) {
                    MainActivity mainActivity = this.listener.activity;
                    // The tracker may be null. If so, no event is logged, but the side menu still
                    // opens.
                    AnalyticsTracker tracker = f3_2.w(mainActivity);
                    if (tracker != null) {
                        tracker.logScreenView(AnalyticsEvents.tapSideMenu, null);
                    }
                    int i = MainActivity.stable;
                    mainActivity.openSideMenu();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.button, "$this_with");
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                if (this.button.isEnabled()) {
                    MainActivity mainActivity2 = this.listener.activity;
                    // With no tracker, the notice still opens without an event being logged.
                    AnalyticsTracker tracker2 = f3_2.w(mainActivity2);
                    if (tracker2 != null) {
                        tracker2.logScreenView(AnalyticsEvents.tapNotice, null);
                    }
                    int i2 = MainActivity.stable;
                    mainActivity2.openNotice();
                    return;
                }
                return;
        }
    }
}
