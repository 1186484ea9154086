/*
 * One click listener serves the player screen's controls, and kind chooses the action on a shared
 * KaraokeFragment. The back and stop taps log their event when an analytics tracker is available
 * and then request back navigation. Two kinds open the karaoke dialog. One kind toggles play and
 * pause from the view model's playing value, and one logs a rotation tap and flips the requested
 * orientation. Any other kind animates the controls with the opposite flag.
 */
package app.karaoke.playback;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.google.android.gms.internal.play_billing.f3_2;

import java.util.Objects;

import app.playback.AnalyticsTracker;
import app.playback.AnalyticsEvents;
import app.logging.AppLogging;
import app.logger.Log2;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Every branch checks this for non-null with checkParam before making any call on it.
     */
    public final KaraokeFragment fragment;
    /**
     * 0 is back, 1 is stop, 2 and 5 open the dialog, 3 is play or pause and 4 is rotation; every
     * other value goes to the default branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        int localKind = kind;
        // This stays null unless case 4 can read a configuration, so rotation is skipped when the
        // activity, its resources or its configuration is unavailable.
        Integer orientation = null;

        switch (localKind) {
            case 1:
                KaraokeFragment targetThis3 = fragment;
                Intrinsics.checkNotNullParameter(targetThis3, "this$0");
                // A null tracker only skips the analytics event; back navigation still happens.
                AnalyticsTracker analyticsTracker = f3_2.w(targetThis3.requireActivity());
                if (analyticsTracker != null) {
                    analyticsTracker.logScreenView(AnalyticsEvents.tapKaraokeStop, null);
                }
                targetThis3.onBackRequested();
                break;
            case 2:
                KaraokeFragment targetThis2 = fragment;
                Intrinsics.checkNotNullParameter(targetThis2, "this$0");
                targetThis2.showKaraokeDialog();
                break;
            case 3:
                KaraokeFragment targetThis1 = fragment;
                Intrinsics.checkNotNullParameter(targetThis1, "this$0");
                Log2 logger = AppLogging.logger;
                Objects.toString(targetThis1.getViewModel3().isPlaying().getValue());
                logger.getClass();
                Log2.log(new Object[0]);
                // The controls are animated with zero delay on every tap, before the playing value
                // decides between pause and play.
                targetThis1.animateControls(0L, true);
                // Three-way check on the playing value: TRUE pauses with false, FALSE calls play,
                // and null only logs, so neither play nor pause runs.
                Boolean isPlaying = (Boolean) targetThis1.getViewModel3().isPlaying().getValue();
                if (Intrinsics.areEqual(isPlaying, Boolean.TRUE)) {
                    targetThis1.getViewModel3().pauseKaraoke(false);
                } else if (Intrinsics.areEqual(isPlaying, Boolean.FALSE)) {
                    targetThis1.getViewModel3().resumePlayback();
                } else if (isPlaying == null) {
                    Log2.log();
                }
                break;
            case 4:
                KaraokeFragment targetThis = fragment;
                Intrinsics.checkNotNullParameter(targetThis, "this$0");
                AnalyticsTracker analyticsTracker2 = f3_2.w(targetThis.requireActivity());
                if (analyticsTracker2 != null) {
                    analyticsTracker2.logScreenView(AnalyticsEvents.tapRotation, null);
                }
                Log2 logger2 = AppLogging.logger;
                logger2.getClass();
                Log2.log(new Object[0]);
                Context activity = targetThis.getActivity();
                if (activity != null) {
                    Resources resources = activity.getResources();
                    if (resources != null) {
                        Configuration configuration = resources.getConfiguration();
                        if (configuration != null) {
                            // 1 here is Configuration.ORIENTATION_PORTRAIT.
                            orientation = configuration.orientation;
                        }
                    }
                }
                // Toggle between portrait and landscape.
                if (orientation != null) {
                    // From portrait (1) it requests 6,
                    // ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE. From any other value,
                    // including landscape (2) or undefined (0), it requests 1,
                    // SCREEN_ORIENTATION_PORTRAIT.
                    if (orientation.intValue() == 1) {
                        Activity activity3 = targetThis.getActivity();
                        if (activity3 != null) {
                            activity3.setRequestedOrientation(6);
                        }
                    } else {
                        Activity activity4 = targetThis.getActivity();
                        if (activity4 != null) {
                            activity4.setRequestedOrientation(1);
                        }
                    }
                }
                break;
            case 5:
                KaraokeFragment targetThis4 = fragment;
                Intrinsics.checkNotNullParameter(targetThis4, "this$0");
                targetThis4.showKaraokeDialog();
                break;
            case 0:
                KaraokeFragment targetThis5 = fragment;
                Intrinsics.checkNotNullParameter(targetThis5, "this$0");
                AnalyticsTracker analyticsTracker3 = f3_2.w(targetThis5.requireActivity());
                if (analyticsTracker3 != null) {
                    analyticsTracker3.logScreenView(AnalyticsEvents.tapKaraokeBack, null);
                }
                targetThis5.onBackRequested();
                break;
            // Any unlisted kind animates the controls with zero delay and false, the opposite flag
            // from the play/pause branch.
            default:
                KaraokeFragment targetThis6 = fragment;
                Intrinsics.checkNotNullParameter(targetThis6, "this$0");
                targetThis6.animateControls(0L, false);
        }
    }

    public ClickHandler(KaraokeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
