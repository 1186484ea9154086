/*
 * Handles a dialog button click for MainActivity, choosing its action by a type code given at
 * construction and ignoring which button was pressed. Type 0 opens the INQUIRY menu entry through
 * openMenuItem; every other type records a cancelRetryingBonusTime event with the tracker returned
 * by f3_2.w.
 */
package app.nav;

import android.content.DialogInterface;

import com.google.android.gms.internal.play_billing.f3_2;

import jp.co.renbezo.karaokejoysound.MainActivity;
import app.menu.MypageMenuItem;
import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
public final class MainActivityDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public final MainActivity activity;

    public MainActivityDialogListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.type) {
            // Only 0 selects the inquiry path; any other int, negative values included, falls to
            // default.
            case 0: {
                int marker = MainActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.openMenuItem(MypageMenuItem.INQUIRY, false);
                return;
            }
            default: {
                int marker = MainActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                AnalyticsTracker tracker = f3_2.w(mainActivity);
                // When no tracker comes back the click does nothing; otherwise the event is sent
                // with null as its second argument.
                if (tracker != null) {
                    tracker.logEvent(AnalyticsEvents.cancelRetryingBonusTime, null);
                    return;
                }
                return;
            }
        }
    }
}
