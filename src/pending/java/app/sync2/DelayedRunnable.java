/*
 * Runs one of two deferred actions on a TaskScheduler, chosen by kind. Kind 0 treats target as an
 * l3_2 whose d field is an AppMeasurement. It checks the thread, passes the current
 * elapsed-realtime value to e, then records that activity time on the scheduler's Sent object.
 * Every other kind treats target as an Uploader and starts an upload.
 */
package app.sync2;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.l3_2;

import com.google.android.gms.common.util.Clock;
public final class DelayedRunnable extends ScheduledTask {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, TaskScheduler scheduler, int kind) {
        super(scheduler);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runTask() {
        switch (this.kind) {
            case 0:
                ((AppMeasurement) ((l3_2) this.target).d).checkThread();
                Clock clock = (Clock) ((AppMeasurement) ((l3_2) this.target).d).getClock();
                // getClass() only forces a NullPointerException if the clock is null. The time
                // itself comes from SystemClock directly.
                clock.getClass();
                ((l3_2) this.target).e(SystemClock.elapsedRealtime(), false, false);
                Sent sent = ((TaskScheduler) ((AppMeasurement) ((l3_2) this.target).d).scheduler).getSent();
                Clock clock2 = (Clock) ((AppMeasurement) ((l3_2) this.target).d).getClock();
                clock2.getClass();
                sent.recordActivity(SystemClock.elapsedRealtime());
                return;
            // Any kind other than 0 lands here, so target must be an Uploader or the cast fails.
            default:
                ((Uploader) this.target).checkThread();
                ((Uploader) this.target).getLog().verbose.log("Starting upload from DelayedRunnable");
                ((Uploader) this.target).owner.startUpload();
                return;
        }
    }
}
