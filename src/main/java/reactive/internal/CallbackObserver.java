/*
 * Adapts a stream to callbacks. The object is itself an AtomicReference that holds the upstream
 * QueueSpec while active, and StateHelper.CANCELLED once it is terminated or disposed. Every
 * callback checks that state first, so no callback runs after completion, error or disposal.
 * Exceptions thrown by callbacks are passed through throwIfFatal and then either become an onError
 * or are sent to ErrorHandler.
 */
package reactive.internal;

import app.functional.Action;
import app.functional.ValueConsumer;
import app.disposable.ServiceSpec;
import app.instanceid.ConsumerSpec;
import billing.BillingResultCallback;
import errors.ErrorHandler;
import exceptions.CompositeThrowable;
import functions.Functions;
import graphics.BitmapScaler;
import rx.core.ReactivePublisher;
import state.StateHelper;
import streams.QueueSpec;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link QueueSpec} that hands normal, error and completion events to callbacks.
 */
public final class CallbackObserver
        extends AtomicReference
        implements ReactivePublisher, QueueSpec, ServiceSpec {

    public final ValueConsumer onNext;

    public final ValueConsumer onError;

    public final Action onComplete;

    public final ValueConsumer onSubscribe;

    /**
     * Only the value callback is given. Errors go to Functions.EMPTY_CONSUMER, completion to
     * EMPTY_ACTION, and subscription to BillingResultCallback.INSTANCE.
     */
    public CallbackObserver(ConsumerSpec onNext) {
        this.onNext = onNext;
        this.onError = Functions.EMPTY_CONSUMER;
        this.onComplete = Functions.EMPTY_ACTION;
        this.onSubscribe = BillingResultCallback.INSTANCE;
    }

    @Override
    public final void onSubscribe(QueueSpec s) {
        // The callback runs only when setOnce accepts s. If the callback throws, s is cancelled
        // and the exception is sent through onError.
        if (StateHelper.setOnce(this, s)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                BitmapScaler.throwIfFatal(ex);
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
                BitmapScaler.throwIfFatal(e);
                ((QueueSpec) get()).cancel();
                onError(e);
            }
        }

    }

    @Override
    public final void onError(Throwable t) {
        Object c = get();
        // The state becomes CANCELLED before the callback runs, so a repeated onError is reported
        // to ErrorHandler and a later onComplete does nothing.
        if (c != StateHelper.CANCELLED) {
            this.lazySet(StateHelper.CANCELLED);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                BitmapScaler.throwIfFatal(ex);
                // If the error callback itself fails, both throwables are reported together, with
                // the original one first.
                ErrorHandler.handle(new CompositeThrowable(t, ex));
            }
        } else {
            ErrorHandler.handle(t);
        }
    }

    @Override
    public final void onComplete() {
        Object c = get();
        // Completion after termination is ignored, and nothing is reported.
        if (c != StateHelper.CANCELLED) {
            lazySet(StateHelper.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable ex) {
                BitmapScaler.throwIfFatal(ex);
                ErrorHandler.handle(ex);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == StateHelper.CANCELLED;
    }

    @Override
    public final void request(long n) {
        ((QueueSpec) get()).request(n);
    }

    @Override
    public final void cancel() {
        StateHelper.cancel(this);
    }

    @Override
    public final void dispose() {
        StateHelper.cancel(this);
    }
}
