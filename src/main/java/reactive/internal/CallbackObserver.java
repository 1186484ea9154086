/*
 * Adapts a stream to callbacks. The object is itself an AtomicReference that holds the upstream
 * Subscription while active, and SubscriptionHelper.CANCELLED once it is terminated or disposed. Every
 * callback checks that state first, so no callback runs after completion, error or disposal.
 * Exceptions thrown by callbacks are passed through throwIfFatal and then either become an onError
 * or are sent to RxJavaPlugins.
 */
package reactive.internal;

import io.reactivex.functions.Action;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.Functions;
import io.reactivex.exceptions.Exceptions;
import rx.core.ReactivePublisher;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link Subscription} that hands normal, error and completion events to callbacks.
 */
public final class CallbackObserver
        extends AtomicReference
        implements ReactivePublisher, Subscription, Disposable {

    public final Consumer onNext;

    public final Consumer onError;

    public final Action onComplete;

    public final Consumer onSubscribe;

    /**
     * Only the value callback is given. Errors go to Functions.ERROR_CONSUMER, completion to
     * EMPTY_ACTION, and subscription to RequestMax.INSTANCE.
     */
    public CallbackObserver(Consumer onNext) {
        this.onNext = onNext;
        this.onError = Functions.ERROR_CONSUMER;
        this.onComplete = Functions.EMPTY_ACTION;
        this.onSubscribe = RequestMax.INSTANCE;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // The callback runs only when setOnce accepts s. If the callback throws, s is cancelled
        // and the exception is sent through onError.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public final void onNext(Object t) {
        // Values that arrive after disposal are dropped without notice. If the callback throws,
        // the stored upstream is cancelled and the failure becomes the terminal error.
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                ((Subscription) get()).cancel();
                onError(e);
            }
        }

    }

    @Override
    public final void onError(Throwable t) {
        Object c = get();
        // The state becomes CANCELLED before the callback runs, so a repeated onError is reported
        // to RxJavaPlugins and a later onComplete does nothing.
        if (c != SubscriptionHelper.CANCELLED) {
            this.lazySet(SubscriptionHelper.CANCELLED);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If the error callback itself fails, both throwables are reported together, with
                // the original one first.
                RxJavaPlugins.onError(new CompositeException(t, ex));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        Object c = get();
        // Completion after termination is ignored, and nothing is reported.
        if (c != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void request(long n) {
        ((Subscription) get()).request(n);
    }

    @Override
    public final void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }
}
