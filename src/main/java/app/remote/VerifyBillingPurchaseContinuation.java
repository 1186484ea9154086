/*
 * Resumption state for RecordingRepository.verifyBillingPurchase: invokeSuspend keeps the
 * delivered value in result and re-enters verifyBillingPurchase with this object; L$0 is not
 * written here.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class VerifyBillingPurchaseContinuation extends ContinuationImpl {
    public RecordingRepository L$0;
    public int label;
    public Object result;
    public final RecordingRepository this$0;

    public VerifyBillingPurchaseContinuation(RecordingRepository recordingRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = recordingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit of label and leaves its lower bits alone.
        this.label |= 0x80000000;
        return this.this$0.verifyBillingPurchase(this);
    }
}
