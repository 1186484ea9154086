/*
 * Shows and hides a progress layout on the main thread, with a show delay and a minimum visible
 * time. setShown stores the wanted state, drops any pending show or hide, then posts a
 * DelayedRunnable; the runnables and hideNow check shown again, so only the latest request takes
 * effect.
 */
package ui.delayedvisibility;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding;

public final class ProgressIndicator {
    public final ViewProgressCompatBinding binding;
    public final int backgroundRes;
    public final long showDelayMillis = 0;
    public final long minShowMillis = 500;
    public final Handler handler;
    public final DelayedRunnable showRunnable;
    public final DelayedRunnable hideRunnable;
    public boolean shown;
    public long shownAtMillis;

    public ProgressIndicator(ViewProgressCompatBinding payloadWrapper, int i) {
        this.binding = payloadWrapper;
        this.backgroundRes = i;
        this.handler = new Handler(Looper.getMainLooper());
        this.showRunnable = new DelayedRunnable(this, 0);
        this.hideRunnable = new DelayedRunnable(this, 1);
    }

    public final void hideNow() {
        if (!this.shown) {
            ((ConstraintLayout) this.binding.getRoot()).setVisibility(8);
            this.shownAtMillis = 0;
        }
    }

    /** Whether the indicator was last asked to show, read as the isShown property. */
    public final boolean isShown() {
        return this.shown;
    }

    public final void setShown(boolean z) {
        if (this.shown != z) {
            this.shown = z;
            this.handler.removeCallbacks(this.showRunnable);
            this.handler.removeCallbacks(this.hideRunnable);
            if (z) {
                // With showDelayMillis at 0 the show still runs on a later pass of the main
                // looper, not inside this call.
                this.handler.postDelayed(this.showRunnable, this.showDelayMillis);
            } else {
                // Keep the indicator visible for at least minShowMillis once shown.
                if (this.shownAtMillis >= 0) {
                    // Example: shown at 1000 ms and hidden at 1200 ms gives elapsed 200, so the
                    // hide runs 300 ms later; hidden at 1600 ms gives 600 and hides at once.
                    long elapsed = SystemClock.uptimeMillis() - this.shownAtMillis;
                    if (elapsed < this.minShowMillis) {
                        this.handler.postDelayed(this.hideRunnable, this.minShowMillis - elapsed);
                        return;
                    }
                }
                hideNow();
            }
        }
    }
}
