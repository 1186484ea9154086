/*
 * Holds one reference, which b fills through mf.b_2.d and e passes to mf.b_2.a. a and onError
 * lazily set it to mf.b_2.DISPOSED, and onError also sends the error, wrapped in kf.d_2, to
 * bc.b_2.r.
 */
package subscribers;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference implements hf.c_2, jf.b_2 {
   public final void e() {
      mf.b_2.a(this);
   }

   public final void a() {
      this.lazySet(mf.b_2.DISPOSED);
   }

   public final void onError(Throwable error) {
      this.lazySet(mf.b_2.DISPOSED);
      bc.b_2.r(new kf.d_2(error));
   }

   public final void b(jf.b_2 disposable) {
      mf.b_2.d(this, disposable);
   }
}
