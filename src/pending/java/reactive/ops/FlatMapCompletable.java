/*
 * Adapts a source and a mapper into an hf.b_2: d(s) subscribes a FlatMapCompletableObserver for s
 * to the source, and a() returns the matching FlatMapObservable over the same source and mapper.
 */
package reactive.ops;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.FlatMapObservable;
public final class FlatMapCompletable extends hf.b_2 implements of.c_2 {

    public final hf.m_2 source;

    public final lf.c_2 mapper;

    public final boolean delayErrors;

    public FlatMapCompletable(SelectObservable source,
                              Function mapper) {
        this.source = source;
        this.mapper = mapper;
        // delayErrors is always false here, so the first error ends the stream.
        this.delayErrors = false;
    }

    @Override
    public final hf.l_2 a() {
        return new FlatMapObservable(source, mapper, delayErrors);
    }

    @Override
    public final void d(hf.c_2 s) {
        ((hf.l_2) source).c(new FlatMapCompletableObserver(s, mapper, delayErrors));
    }


}
