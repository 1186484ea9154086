/*
 * Holds a source, a mapper and a delayErrors flag; each subscribeActual(s) call wraps s in a
 * FlatMapCompletableMainObserver built from them and subscribes that wrapper to the source.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

public final class FlatMapObservable extends AbstractObservableWithUpstream {
    public final Function mapper;

    public final boolean delayErrors;

    public FlatMapObservable(ObservableSource source,
                             Function mapper, boolean i) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = i;
    }

    @Override
    public final void subscribeActual(Observer s) {
        ObservableFlatMapCompletable.FlatMapCompletableMainObserver parent = new ObservableFlatMapCompletable.FlatMapCompletableMainObserver(s, mapper, delayErrors);
        ((Observable) source).subscribe(parent);
    }
}
