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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.internal.ads.ly;
import com.google.android.gms.internal.ads.q7_2;
import com.google.android.gms.internal.ads.vi_2;
import com.google.android.gms.internal.ads.z50;

import jp.co.renbezo.karaokeplus.R;

import core.KaraokeRepositoryWrapper;
import core.RepositoryCall;
import app.push.ProxyCallback;
import app.logging.AppLogging;
import app.logger.Log2;
import kotlin.jvm.internal.Intrinsics;
import json.JsonReaderOptions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
            case 0:
                ScoreResultFragment targetThis1 = ((ScoreResultFragment) args1);
                Log2 logger = AppLogging.logger;
                logger.getClass();
                Log2.log(new Object[0]);
                // One text is chosen and given to all four plan buttons, so flag true puts the
                // trial label on each and false the check label.
                CharSequence text = targetThis1.getResources().getText(localFlag ? R.string.score_result_plan_button_trial : R.string.score_result_plan_button_check);
                ((AppCompatButton) ((JsonReaderOptions) ((ly) targetThis1.getBinding().firstPlanSection).l).button).setText(text);
                ((AppCompatButton) ((JsonReaderOptions) ((z50) targetThis1.getBinding().secondPlanSection).d).button).setText(text);
                ((AppCompatButton) ((JsonReaderOptions) ((q7_2) targetThis1.getBinding().thirdPlanSection).l).button).setText(text);
                ((AppCompatButton) ((JsonReaderOptions) ((vi_2) targetThis1.getBinding().noticePlanSection).r).button).setText(text);
                break;
            case 1:
                ScoreResultFragment targetThis = ((ScoreResultFragment) args1);
                Log2 logger2 = AppLogging.logger;
                logger2.getClass();
                Log2.log(new Object[0]);
                // When flag is set, the notice section is hidden (visibility 8 is View.GONE) and a
                // fetch is started; otherwise it is shown again (0 is View.VISIBLE) and nothing is
                // fetched.
                if (localFlag) {
                    ((LinearLayoutCompat) ((vi_2) targetThis.getBinding().noticePlanSection).e).setVisibility(8);
                    ScoreResultViewModel viewModel = targetThis.getViewModel2();
                    KaraokeRepositoryWrapper wrapper = viewModel.karaokeRepositoryWrapper;
                    // A missing repository wrapper is reported through
                    // Intrinsics.throwUninitializedPropertyAccessException and the branch then throws, so no call is
                    // launched.
                    if (wrapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_karaokeRepositoryWrapper");
                        throw null;
                    }
                    // Launches a RepositoryCall that uses the wrapper and hands its outcome to a
                    // RepositoryResultHandler bound to the same view model.
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepositoryCall(new RepositoryResultHandler(viewModel), wrapper, null));
                } else {
                    ((LinearLayoutCompat) ((vi_2) targetThis.getBinding().noticePlanSection).e).setVisibility(0);
                }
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
