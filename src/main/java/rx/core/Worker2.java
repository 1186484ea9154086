/*
 * Base for workers; scheduleNow schedules with TimeUnit.NANOSECONDS and discards the returned
 * handle.
 */
package rx.core;

import java.util.concurrent.TimeUnit;

public abstract class Worker2 implements io.reactivex.disposables.Disposable {
    public abstract io.reactivex.disposables.Disposable schedule(Runnable runnable, TimeUnit timeUnit);

    public void scheduleNow(Runnable runnable) {
        schedule(runnable, TimeUnit.NANOSECONDS);
    }
}
