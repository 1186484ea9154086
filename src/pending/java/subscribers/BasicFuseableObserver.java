/*
 * Passes terminal events to actual at most once, using done to drop a repeated completion and to
 * send a late error to bc.b_2.r instead. b stores the upstream, also keeps it as queueDisposable
 * when it implements of.d_2, and then hands this wrapper downstream; e, clear and isEmpty forward
 * to those stored references.
 */
package subscribers;

import io.reactivex.Observer;
public abstract class BasicFuseableObserver implements Observer, of.d_2 {
   public final Observer actual;
   public boolean done;
   public of.d_2 queueDisposable;
   public int sourceMode;
   public jf.b_2 subscription;

   public BasicFuseableObserver(Observer actual) {
      this.actual = actual;
   }

   public final void e() {
      this.subscription.e();
   }

   /**
    * queueDisposable is set only by b, when the upstream implements of.d_2; before that, clear and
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

   public final void a() {
      if (!this.done) {
         this.done = true;
         this.actual.a();
      }

   }

   public final void onError(Throwable error) {
      if (this.done) {
         bc.b_2.r(error);
      } else {
         this.done = true;
         this.actual.onError(error);
      }

   }

   public final void b(jf.b_2 disposable) {
      if (mf.b_2.f(this.subscription, disposable)) {
         this.subscription = disposable;
         if (disposable instanceof of.d_2) {
            this.queueDisposable = (of.d_2) disposable;
         }

         this.actual.b(this);
      }

   }
}
