/*
 * Runs one of three operators over the source single b, chosen by a each time subscribeActual subscribes an
 * observer.
 */
package uf;

import rx.core.Single;
import rx.core.SingleObserver;

import io.reactivex.functions.Function;
import subscribers.ObserverWrapper;
public final class a_2 extends Single {
    // Selects which of the merged operators this instance runs.
    public final int a;
    public final Single b;
    public final Object c;

    public a_2(Single single, Object obj, int i) {
        this.a = i;
        this.b = single;
        this.c = obj;
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        int i = this.a;
        Single single = this.b;
        switch (i) {
            case 0:
                // Modes 0 and 1 hand this operator and the observer to ObserverWrapper with codes 1 and 2.
                single.subscribe(new ObserverWrapper(this, singleObserver, 1));
                return;
            case 1:
                single.subscribe(new ObserverWrapper(this, singleObserver, 2));
                return;
            default:
                // Any other mode needs c to hold a Function, or the cast throws; c_2 uses that
                // function to replace errors.
                single.subscribe(new c_2(singleObserver, (Function) this.c));
                return;
        }
    }
}
