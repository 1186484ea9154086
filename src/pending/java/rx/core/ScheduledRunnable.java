/*
 * Wraps a task so that its worker is disposed once the task ends, whether it returns or throws.
 */
package rx.core;

public final class ScheduledRunnable implements jf.b_2, Runnable {
    public final Runnable delegate;
    public Thread runner;
    public final Worker2 worker;

    public ScheduledRunnable(Runnable runnable, Worker2 worker2) {
        this.delegate = runnable;
        this.worker = worker2;
    }

    // When called from the worker's own running task, shuts down its executor directly.
    @Override
    public void e() {
        if (this.runner != Thread.currentThread() || !(this.worker instanceof wf.j_2)) {
            this.worker.e();
            return;
        }
        wf.j_2 threadWorker = (wf.j_2) this.worker;
        if (!threadWorker.b) {
            threadWorker.b = true;
            threadWorker.a.shutdown();
        }
    }

    @Override
    public void run() {
        // runner lets e tell whether disposal comes from inside the running task.
        this.runner = Thread.currentThread();
        try {
            this.delegate.run();
        } finally {
            // Disposal runs even when the delegate throws, and runner is cleared only afterward.
            e();
            this.runner = null;
        }
    }
}
