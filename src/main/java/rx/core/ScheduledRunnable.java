/*
 * Wraps a task so that its worker is disposed once the task ends, whether it returns or throws.
 */
package rx.core;

public final class ScheduledRunnable implements io.reactivex.disposables.Disposable, Runnable {
    public final Runnable delegate;
    public Thread runner;
    public final Worker2 worker;

    public ScheduledRunnable(Runnable runnable, Worker2 worker2) {
        this.delegate = runnable;
        this.worker = worker2;
    }

    // When called from the worker's own running task, shuts down its executor directly.
    @Override
    public void dispose() {
        if (this.runner != Thread.currentThread() || !((Object) this.worker instanceof io.reactivex.internal.schedulers.NewThreadWorker)) {
            this.worker.dispose();
            return;
        }
        io.reactivex.internal.schedulers.NewThreadWorker threadWorker = (io.reactivex.internal.schedulers.NewThreadWorker) (Object) this.worker;
        if (!threadWorker.isDisposed()) {
            threadWorker.shutdown();
        }
    }

    @Override
    public boolean isDisposed() {
        return this.worker.isDisposed();
    }

    @Override
    public void run() {
        // runner lets e tell whether dispose comes from inside the running task.
        this.runner = Thread.currentThread();
        try {
            this.delegate.run();
        } finally {
            // Disposal runs even when the delegate throws, and runner is cleared only afterward.
            dispose();
            this.runner = null;
        }
    }
}
