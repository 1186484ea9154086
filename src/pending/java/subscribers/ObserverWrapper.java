/*
 * Routes each event to next, with kind deciding the extra work and the payload's type: kind 0
 * needs an AtomicReference, and the callback kinds need a uf.a_2 whose field c is an lf.b_2.
 */
package subscribers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleObserver;
/**
 * Forwards to the next observer; kind 0 stores the upstream disposable in the payload reference,
 * kind 1 passes errors to the payload's consumer first, other kinds pass successful values to it first.
 */
public final class ObserverWrapper implements SingleObserver {
   public final int kind;
   public final SingleObserver next;
   public final Object payload;

   public ObserverWrapper(Object payload, SingleObserver next, int kind) {
      this.kind = kind;
      this.payload = payload;
      this.next = next;
   }

   public final void onError(Throwable error) {
      int kind = this.kind;
      SingleObserver next = this.next;
      switch (kind) {
         case 0:
            next.onError(error);
            return;
         case 1:
            try {
               ((lf.b_2) ((uf.a_2) this.payload).c).accept(error);
            } catch (Throwable callbackError) {
               io.reactivex.exceptions.Exceptions.throwIfFatal(callbackError);
               // A failing error callback is sent to Exceptions.throwIfFatal, and next gets one kf.b_2 holding
               // both errors; the return stops a second onError.
               next.onError(new kf.b_2(error, callbackError));
               return;
            }

            next.onError(error);
            return;
         default:
            next.onError(error);
            return;
      }

   }

   public final void b(jf.b_2 disposable) {
      switch (this.kind) {
         case 0:
            // The upstream disposable is stored through mf.b_2.c and never forwarded, so next gets
            // no b call from kind 0.
            mf.b_2.c((AtomicReference) this.payload, disposable);
            break;
         default:
            this.next.b(disposable);
      }

   }

   public final void c(Object value) {
      int kind = this.kind;
      SingleObserver next = this.next;
      switch (kind) {
         case 0:
            next.c(value);
            return;
         case 1:
            // Kind 1 forwards values without any callback.
            break;
         default:
            try {
               ((lf.b_2) ((uf.a_2) this.payload).c).accept(value);
            } catch (Throwable callbackError) {
               io.reactivex.exceptions.Exceptions.throwIfFatal(callbackError);
               // If the value callback throws, next receives that error instead of the value.
               next.onError(callbackError);
               return;
            }
      }

      next.c(value);
   }
}
