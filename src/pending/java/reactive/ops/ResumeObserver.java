/*
 * Passes a source's items and errors straight to downstream; if that source completes without
 * emitting, the observer subscribes itself to next and forwards next's signals instead.
 */
package reactive.ops;

public final class ResumeObserver implements hf.n_2 {

    public final hf.n_2 downstream;
    public final hf.m_2 next;
    public final jf.c_2 arbiter;
    public boolean first;

    public ResumeObserver(hf.n_2 downstream, hf.m_2 next) {
        this.downstream = downstream;
        this.next = next;
        this.first = true;
        this.arbiter = new jf.c_2();
    }

    @Override
    public final void b(jf.b_2 d) {
        arbiter.b(d);
    }

    @Override
    public final void d(Object t) {
        if (first) {
            first = false;
        }

        downstream.d(t);
    }

    @Override
    public final void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public final void a() {
        // first is cleared by any item or by the switch, so a later completion, whether from a
        // non-empty source or from next, reaches downstream.
        if (first) {
            first = false;
            ((hf.l_2) next).c(this);
        } else {
            downstream.a();
        }

    }
}
