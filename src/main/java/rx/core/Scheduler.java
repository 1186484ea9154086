/*
 * Base for schedulers that create a fresh worker for each direct task and return a handle that
 * disposes that worker.
 */
package rx.core;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    static {
        // Reads the drift tolerance property; the result is not kept.
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker2 createWorker();

    public io.reactivex.disposables.Disposable scheduleNow(Runnable runnable) {
        return scheduleDirect(runnable, TimeUnit.NANOSECONDS);
    }

    public io.reactivex.disposables.Disposable scheduleDirect(Runnable runnable, TimeUnit timeUnit) {
        Worker2 worker = createWorker();
        if (runnable != null) {
            // The wrapper disposes the worker when the task ends, so a worker made here serves
            // only this task.
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, worker);
            worker.schedule(scheduledRunnable, timeUnit);
            return scheduledRunnable;
        }
        throw new NullPointerException("run is null");
    }
}
