/*
 * Collects every upstream item into the supplied list and hands the whole list to the downstream
 * in one call to onSuccess when the upstream completes. onSubscribe must run first, because it stores the
 * subscription that dispose later cancels and registers this object with the downstream. After any
 * terminal event the subscription field holds the CANCELLED marker.
 */
package flowable;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.FlowableSubscriber;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;

public final class ToListSubscriber implements FlowableSubscriber, Disposable {
    public final SingleObserver actual;
    public Collection collection;
    public Subscription subscription;

    public ToListSubscriber(SingleObserver subscriber, ArrayList collection) {
        this.actual = subscriber;
        this.collection = collection;
    }

    // Subscribe: accepts the upstream once and requests everything.
    @Override
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            this.actual.onSubscribe(this);
            subscription.request(Long.MAX_VALUE);
        }
    }

    // Next item: collects it.
    @Override
    public final void onNext(Object value) {
        this.collection.add(value);
    }

    @Override
    public final void onError(Throwable throwable) {
        // Dropping the list means the items gathered before the error are never passed to onSuccess.
        this.collection = null;
        this.subscription = SubscriptionHelper.CANCELLED;
        this.actual.onError(throwable);
    }

    // Completion: hands the collected items to the observer.
    @Override
    public final void onComplete() {
        this.subscription = SubscriptionHelper.CANCELLED;
        this.actual.onSuccess(this.collection);
    }

    // Cancels the upstream.
    @Override
    public final void dispose() {
        this.subscription.cancel();
        this.subscription = SubscriptionHelper.CANCELLED;
    }

    @Override
    public final boolean isDisposed() {
        return this.subscription == SubscriptionHelper.CANCELLED;
    }
}
