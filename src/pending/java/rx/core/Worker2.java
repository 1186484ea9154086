/*
 * Base for workers; scheduleNow schedules with TimeUnit.NANOSECONDS and discards the returned
 * handle.
 */
package rx.core;

import java.util.concurrent.TimeUnit;

public abstract class Worker2 implements jf.b_2 {
    public abstract jf.b_2 schedule(Runnable runnable, TimeUnit timeUnit);

    public void scheduleNow(Runnable runnable) {
        schedule(runnable, TimeUnit.NANOSECONDS);
    }
}
