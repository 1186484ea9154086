/*
 * Suspension state for BillingRepository.connect: it keeps the resumed value, a label and a saved
 * repository, and resuming passes itself straight back into connect.
 */
package app.connection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ConnectContinuation extends ContinuationImpl {
    public BillingRepository savedRepository;
    public Object result;
    public int label;
    public final BillingRepository repository;

    public ConnectContinuation(BillingRepository billingRepository, Continuation continuation) {
        super(continuation);
        this.repository = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always goes to the repository given at construction.
        return this.repository.connect(this);
    }
}
