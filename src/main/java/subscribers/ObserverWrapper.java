/*
 * Routes each event to next, with kind deciding the extra work and the payload's type: kind 0
 * needs an AtomicReference, and the callback kinds need a uf.a_2 whose field c is a Consumer.
 */
package subscribers;

import java.util.concurrent.atomic.AtomicReference;

import rx.core.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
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
               ((Consumer) ((uf.a_2) this.payload).c).accept(error);
            } catch (Throwable callbackError) {
               io.reactivex.exceptions.Exceptions.throwIfFatal(callbackError);
               // A failing error callback is sent to Exceptions.throwIfFatal, and next gets one CompositeException holding
               // both errors; the return stops a second onError.
               next.onError(new CompositeException(error, callbackError));
               return;
            }

            next.onError(error);
            return;
         default:
            next.onError(error);
            return;
      }

   }

   public final void onSubscribe(Disposable disposable) {
      switch (this.kind) {
         case 0:
            // The upstream disposable is stored through DisposableHelper.replace and never forwarded, so next gets
            // no onSubscribe call from kind 0.
            DisposableHelper.replace((AtomicReference) this.payload, disposable);
            break;
         default:
            this.next.onSubscribe(disposable);
      }

   }

   public final void onSuccess(Object value) {
      int kind = this.kind;
      SingleObserver next = this.next;
      switch (kind) {
         case 0:
            next.onSuccess(value);
            return;
         case 1:
            // Kind 1 forwards values without any callback.
            break;
         default:
            try {
               ((Consumer) ((uf.a_2) this.payload).c).accept(value);
            } catch (Throwable callbackError) {
               io.reactivex.exceptions.Exceptions.throwIfFatal(callbackError);
               // If the value callback throws, next receives that error instead of the value.
               next.onError(callbackError);
               return;
            }
      }

      next.onSuccess(value);
   }
}
