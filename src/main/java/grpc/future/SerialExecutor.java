/*
 * Serial task queue that one consumer thread empties with drain while any thread may call execute.
 * A drain caller that finds nothing to do publishes itself in runner and parks until execute adds
 * a task and unparks it. It then runs queued tasks in order until the queue is empty. shutdown
 * replaces runner with the sentinel and runs the leftover tasks on the calling thread; after that,
 * execute withdraws new tasks and may reject them.
 */
package grpc.future;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SerialExecutor extends ConcurrentLinkedQueue<Runnable> implements Executor {
  /**
   * Holds the thread parked in drain, null when none is waiting, or shutdownSentinel once shutdown
   * has run.
   */
  public volatile Object runner;
  public static final Logger log = Logger.getLogger(SerialExecutor.class.getName());

  public static final Object shutdownSentinel = new Object();

  public final void drain() {
    Thread currentThread = Thread.currentThread();
    // A caller that is already interrupted gets InterruptedException thrown unchecked before any
    // task is taken; Thread.interrupted also clears the flag.
    if (!Thread.interrupted()) {
      Runnable task = this.poll();

      if (task == null) {
        // Published before polling again, so a task added after the first poll is either seen by
        // the next poll or finds this thread in runner and unparks it; a permit from an early
        // unpark makes park return at once.
        this.runner = currentThread;

        try {
          while (true) {
            task = this.poll();
            if (task != null) {
              break;
            }

            // park may also return spuriously, so the loop always polls again; an interrupt during
            // the wait ends drain with InterruptedException.
            LockSupport.park(this);
            if (Thread.interrupted()) {
              throw sneakyThrow(new InterruptedException());
            }
          }
        } finally {
          // Cleared on every exit, normal or by exception, so execute stops unparking this thread.
          this.runner = null;
        }
      }

      // Runs tasks until the queue is found empty; a task that throws is logged and the loop goes
      // on with the next one.
      do {
        try {
          task.run();
        } catch (Throwable t) {
          log.log(Level.WARNING, "Runnable threw exception", t);
        }

        task = this.poll();
      } while(task != null);

    } else {
      throw sneakyThrow(new InterruptedException());
    }
  }

  @Override
  public final void execute(Runnable task) {
    add(task);
    Object runnerThread = runner;
    // unpark ignores a null thread, so adding a task while no thread is parked only queues it.
    if (runnerThread != shutdownSentinel) {
      LockSupport.unpark((Thread)runnerThread);
    } else if (remove(task) && CallSettings.rejectAfterShutdown) {
      throw new RejectedExecutionException();
    }
  }

  public final void shutdown() {
    // Set before the loop, so execute calls that race with it stop unparking and start withdrawing
    // their tasks.
    this.runner = shutdownSentinel;

    while (true) {
      Runnable r = this.poll();
      if (r == null) {
        return;
      }

      try {
        r.run();
      } catch (Throwable t) {
        log.log(Level.WARNING, "Runnable threw exception", t);
      }
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
