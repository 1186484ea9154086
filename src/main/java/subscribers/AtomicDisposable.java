/*
 * Holds one reference, which onSubscribe fills through DisposableHelper.setOnce and dispose passes
 * to DisposableHelper.dispose. onComplete and onError lazily set it to DisposableHelper.DISPOSED,
 * and onError also sends the error, wrapped in OnErrorNotImplementedException, to RxJavaPlugins.
 */
package subscribers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class AtomicDisposable extends AtomicReference implements CompletableObserver, Disposable {
   public final void dispose() {
      DisposableHelper.dispose(this);
   }

   public final void onComplete() {
      this.lazySet(DisposableHelper.DISPOSED);
   }

   public final void onError(Throwable error) {
      this.lazySet(DisposableHelper.DISPOSED);
      RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
   }

   public final void onSubscribe(Disposable disposable) {
      DisposableHelper.setOnce(this, disposable);
   }

   public final boolean isDisposed() {
      return this.get() == DisposableHelper.DISPOSED;
   }
}
