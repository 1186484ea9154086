/*
 * Base for sources that deliver to a CompletableObserver: subclasses implement subscribeActual,
 * and subscribe wraps it so every failure reaches the caller as a NullPointerException.
 */
package rx.core;

import io.reactivex.Observable;
public abstract class Flowable {
    public abstract void subscribeActual(CompletableObserver completableObserver);

    public final qf.b_2 merge(Flowable flowable) {
        Flowable[] publisherArr = {this, flowable};
        return new qf.b_2(0, publisherArr);
    }

    public final Observable toObservable() {
        // A sf.q_2 source passes its field a to sf.p_2, and any other source is wrapped whole in
        // sf.d_2.
        return this instanceof sf.q_2 ? new sf.p_2(((sf.q_2) this).a) : new sf.d_2(1, this);
    }

    public final void subscribe(CompletableObserver completableObserver) {
        if (completableObserver != null) {
            try {
                subscribeActual(completableObserver);
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable error) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(error);
                bc.b_2.r(error);
                NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                nullPointerException.initCause(error);
                throw nullPointerException;
            }
        } else {
            throw new NullPointerException("s is null");
        }
    }
}
