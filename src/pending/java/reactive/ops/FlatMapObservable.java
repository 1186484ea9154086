/*
 * Holds a source, a mapper and a delayErrors flag; each e(s) call wraps s in a
 * FlatMapObservableObserver built from them and subscribes that wrapper to the source through c.
 */
package reactive.ops;

public final class FlatMapObservable extends UpstreamObservable {
    public final lf.c_2 mapper;

    public final boolean delayErrors;

    public FlatMapObservable(hf.m_2 source,
                             lf.c_2 mapper, boolean i) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = i;
    }

    @Override
    public final void e(hf.n_2 s) {
        FlatMapObservableObserver parent = new FlatMapObservableObserver(s, mapper, delayErrors);
        ((hf.l_2) source).c(parent);
    }
}
