/*
 * Runs one of three deferred actions chosen by kind, using args1 and flag as its inputs. Kinds 0
 * and 1 update a ScoreResultFragment held in args1: kind 0 relabels the four plan-section buttons,
 * and kind 1 shows or hides the notice section and may start a repository call. Any other kind
 * treats owner as a Context and args1 as a ProxyCallback. It adjusts notification settings only
 * when the calling uid matches the app's, and it completes the callback in every case.
 */
package app.karaoke.playback;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import app.push.ProxyCallback;

/**
 * Every field is set once in the constructor and run reads only those fields, so the chosen action
 * is fixed when the instance is built.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 and 1 pick the score-result actions, and every other value
     * picks the notification action.
     */
    public final int kind;

    /**
     * Only the default branch reads this, and it must be a Context there; kinds 0 and 1 ignore it.
     */
    public final Object owner;
    /**
     * Must be a ScoreResultFragment for kinds 0 and 1 and a ProxyCallback otherwise; a mismatch
     * fails with ClassCastException inside run.
     */
    public final Object args1;
    /**
     * Its meaning depends on kind: trial versus check label for 0, hide versus show of the notice
     * section for 1, and which notification-manager call to make in the default branch.
     */
    public final boolean flag;

    public DispatchRunnable(int kind, Object owner, Object args1, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.args1 = args1;
    }

    @Override
    public final void run() {
        int localKind = kind;
        boolean localFlag = flag;

        switch (localKind) {
            // Kinds 0 and 1, the score result's plan sections, moved out to ScorePlanSectionTask.
            case 0:
            case 1:
                new ScorePlanSectionTask(localKind, (ScoreResultFragment) args1, localFlag).run();
                break;
            default:
                Context targetThis2 = ((Context) this.owner);
                ProxyCallback targetArg1 = ((ProxyCallback) args1);
                try {
                    // Only the app's own uid may change the notification delegate.
                    if (Binder.getCallingUid() == targetThis2.getApplicationInfo().uid) {
                        // The initialized marker is applied before the notification manager is
                        // touched, so it is stored even if a later call throws.
                        SharedPreferences.Editor prefs = targetThis2.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        prefs.putBoolean("proxy_notification_initialized", true);
                        prefs.apply();
                        NotificationManager notificationManager =
                                (NotificationManager) targetThis2.getSystemService(
                                        NotificationManager.class);
                        // flag true always calls y0_2.n. flag false calls y0_2.A only when the
                        // current delegate is the Google Play services package, and leaves any
                        // other delegate alone.
                        if (localFlag) {
                            androidx.lifecycle.y0_2.n(notificationManager);
                        } else {
                            String currentDelegate = notificationManager.getNotificationDelegate();
                            if ("com.google.android.gms".equals(currentDelegate)) {
                                androidx.lifecycle.y0_2.A(notificationManager);
                            }
                        }
                    } else {
                        String callingPackage = targetThis2.getPackageName();
                    }
                } finally {
                    // Runs on every path, including a uid mismatch or an exception, and completes
                    // with a null result.
                    targetArg1.complete(null);
                }
                break;
        }
    }
}
