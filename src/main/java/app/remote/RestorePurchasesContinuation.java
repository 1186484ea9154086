/*
 * Resumption state for SubscriptionManager.restorePurchases: invokeSuspend records the delivered
 * value and calls restorePurchases again with false and this object; L$0 and Z$0 are not set in
 * this class.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class RestorePurchasesContinuation extends ContinuationImpl {
    public SubscriptionManager L$0;
    public boolean Z$0;
    public int label;
    public Object result;
    public final SubscriptionManager this$0;

    public RestorePurchasesContinuation(SubscriptionManager subscriptionManager, Continuation continuation) {
        super(continuation);
        this.this$0 = subscriptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit, so the rest of label is unchanged.
        this.label |= 0x80000000;
        return this.this$0.restorePurchases(false, this);
    }
}
