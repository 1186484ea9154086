/*
 * Deferred task that ProgressIndicator posts to its main-thread handler, either to reveal the
 * indicator or to finish hiding it.
 */
package ui.delayedvisibility;

import android.os.SystemClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
public final class DelayedRunnable implements Runnable {
    // 0 shows the indicator, any other value hides it.
    public final int kind;
    public final ProgressIndicator owner;

    public DelayedRunnable(ProgressIndicator progressIndicator, int i) {
        this.kind = i;
        this.owner = progressIndicator;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ProgressIndicator progressIndicator = (ProgressIndicator) obj;
                Intrinsics.checkNotNullParameter(progressIndicator, "this$0");
                // The shown flag is read again when this runs, so a show whose request was turned
                // off by setShown(false) before it ran does nothing.
                if (progressIndicator.shown) {
                    Object obj2 = progressIndicator.binding.getRoot();
                    ((ConstraintLayout) obj2).setBackgroundResource(progressIndicator.backgroundRes);
                    ((ConstraintLayout) obj2).setVisibility(0);
                    // Records when the view became visible (0 is View.VISIBLE) so setShown can
                    // hold it for the minimum display time.
                    progressIndicator.shownAtMillis = SystemClock.uptimeMillis();
                    return;
                }
                return;
            default:
                ProgressIndicator progressIndicator2 = (ProgressIndicator) obj;
                Intrinsics.checkNotNullParameter(progressIndicator2, "this$0");
                progressIndicator2.hideNow();
                return;
        }
    }
}
