/*
 * Passes task outcomes on to a TaskCompletion and moves observed tasks onto an Executor.
 */
package app.push;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.sync2.DelayedAction;

public final class ExecutorDispatcher implements TaskObserver, BlendMode, DrawMode, TaskCallback {
   public final Executor executor;
   public final TaskContinuation listener;
   public final TaskCompletion handler;
   public final int mode;

   public ExecutorDispatcher(
         Executor executor, TaskContinuation listener, TaskCompletion handler, int mode) {
      this.mode = mode;
      this.executor = executor;
      this.listener = listener;
      this.handler = handler;
   }

   /**
    * The task is always handled on the executor's thread, never the caller's; mode 0 wraps it in a
    * DelayedAction with code 7 and every other mode uses 8.
    */
   @Override
   public void applyAuthorization(final TextureFilter task) {
      switch (this.mode) {
         case 0:

            Executor ex = this.executor;

            Runnable delayedAction = new DelayedAction(this, 7, task);
            ex.execute(delayedAction);

            return;
         default:

            Executor ex1 = this.executor;

            Runnable delayedAction1 = new DelayedAction(this, 8, task);
            ex1.execute(delayedAction1);

            return;
      }
   }

   @AnyThread
   @Override
   public void notifyDone() {
      // The three notify methods map cancellation, a result and a failure one-to-one onto the
      // handler.
      handler.setCanceled();
   }

   @AnyThread
   @Override
   public void notifyResult(@NonNull Object source) {
      handler.setResult(source);
   }

   @AnyThread
   @Override
   public void notifyError(@NonNull Exception e) {
      handler.setException(e);
   }
}
