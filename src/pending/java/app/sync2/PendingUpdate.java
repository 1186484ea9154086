/*
 * Runs one deferred event update as a Runnable, replaying the values captured at construction
 * against the owning MeasurementService. run() calls handleEvent first. It then updates the
 * timeout unless a feature flag skips that step. Last, it updates the event state with the stored
 * timestamp and flag, and records the event with the callback event.
 */
package app.sync2;

import com.google.android.gms.internal.measurement.d8_2;

public final class PendingUpdate implements Runnable {
    public final long timeout;
    public final Event event;
    public final boolean flag;
    public final MeasurementService owner;
    public final Event callback;
    public final long timestamp;

    public PendingUpdate(MeasurementService owner, Event event, long timeout, long timestamp, boolean flag, Event callback) {
        this.event = event;
        this.timeout = timeout;
        this.timestamp = timestamp;
        this.flag = flag;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementService owner = this.owner;
        Event event = this.event;
        owner.handleEvent(event);
        d8_2.a();
        // The timeout update is skipped only when SKIP_TIMEOUT_UPDATE is enabled. The event-state
        // and record calls below always run either way.
        if (!owner.getConfig().isEnabled(null, FeatureFlags.SKIP_TIMEOUT_UPDATE)) {
            owner.updateTimeout(this.timeout, false);
        }
        MeasurementService.updateEventState(this.owner, this.event, this.timestamp, true, this.flag);
        MeasurementService.recordEvent(owner, this.event, this.callback);
    }
}
