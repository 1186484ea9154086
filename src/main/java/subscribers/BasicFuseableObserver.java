/*
 * Passes terminal events to actual at most once, using done to drop a repeated completion and to
 * send a late error to RxJavaPlugins instead. onSubscribe stores the upstream, also keeps it as queueDisposable
 * when it implements QueueDisposable, and then hands this wrapper downstream; dispose, clear and isEmpty forward
 * to those stored references.
 */
package subscribers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;
public abstract class BasicFuseableObserver implements Observer, QueueDisposable {
   public final Observer actual;
   public boolean done;
   public QueueDisposable queueDisposable;
   public int sourceMode;
   public Disposable subscription;

   public BasicFuseableObserver(Observer actual) {
      this.actual = actual;
   }

   public final void dispose() {
      this.subscription.dispose();
   }

   /**
    * queueDisposable is set only by onSubscribe, when the upstream implements QueueDisposable; before that, clear and
    * isEmpty throw NullPointerException.
    */
   public final void clear() {
      this.queueDisposable.clear();
   }

   public final boolean isEmpty() {
      return this.queueDisposable.isEmpty();
   }

   public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called!");
   }

   public final void onComplete() {
      if (!this.done) {
         this.done = true;
         this.actual.onComplete();
      }

   }

   public final void onError(Throwable error) {
      if (this.done) {
         RxJavaPlugins.onError(error);
      } else {
         this.done = true;
         this.actual.onError(error);
      }

   }

   public final void onSubscribe(Disposable disposable) {
      if (DisposableHelper.validate(this.subscription, disposable)) {
         this.subscription = disposable;
         if (disposable instanceof QueueDisposable) {
            this.queueDisposable = (QueueDisposable) disposable;
         }

         this.actual.onSubscribe(this);
      }

   }
}
