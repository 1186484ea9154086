/*
 * Applies mapper to a fixed value to get a source, then subscribes downstream to it. When that
 * source is a Callable, its call() result is used directly: null completes downstream at once, and
 * any other value goes out through a ScalarDisposable.
 */
package reactive.ops;

import java.util.concurrent.Callable;

public final class CallableObservable extends hf.l_2 {

    public final Object value;
    public final lf.c_2 mapper;

    public CallableObservable(com.google.android.exoplayer2.q_2 mapper, Object value) {
        this.value = value;
        this.mapper = mapper;
    }

    @Override
    public final void e(hf.n_2 s) {
        mf.c_2 parent = mf.c_2.INSTANCE;

        Object r;
        hf.m_2 other;
        try {
            Object mapped = mapper.apply(value);

            nf.c_2.a((Object) mapped, "The mapper returned a null ObservableSource");

            other = (hf.m_2) mapped;
        } catch (Throwable ex) {
            // On each early exit in this method, s gets mf.c_2.INSTANCE through b before onError
            // or a, so b always comes first.
            s.b(parent);
            s.onError(ex);
            return;
        }

        if (other instanceof Callable) {
            try {
                r = ((Callable) other).call();
            } catch (Throwable ex2) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex2);
                s.b(parent);
                s.onError(ex2);
                return;
            }

            if (r == null) {
                s.b(parent);
                s.a();
                return;
            }

            ScalarDisposable sd = new ScalarDisposable(s, r);
            s.b(sd);
            sd.run();
        } else {
            ((hf.l_2) other).c(s);
        }
    }
}
