/*
 * Resumption state for BonusTimeRepositoryImpl.registerBonusTime: invokeSuspend stores the
 * delivered value in result and calls registerBonusTime again with null and this object.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class RegisterBonusTimeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BonusTimeRepositoryImpl this$0;

    public RegisterBonusTimeContinuation(BonusTimeRepositoryImpl bonusTimeRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = bonusTimeRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit, leaving the lower bits of label unchanged.
        this.label |= 0x80000000;
        return this.this$0.registerBonusTime(null, this);
    }
}
