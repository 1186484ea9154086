/*
 * Resumption state for BonusTimeRepositoryImpl.checkBonusTime: invokeSuspend stores the delivered
 * value and calls checkBonusTime again with this object; the L$0 and L$1 slots, a repository and a
 * PreferenceStore, are not set in this class.
 */
package app.remote;

import app.playback.PreferenceStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class CheckBonusTimeContinuation extends ContinuationImpl {
    public BonusTimeRepositoryImpl L$0;
    public PreferenceStore L$1;
    public int label;
    public Object result;
    public final BonusTimeRepositoryImpl this$0;

    public CheckBonusTimeContinuation(BonusTimeRepositoryImpl bonusTimeRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = bonusTimeRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit, so the lower bits of label stay unchanged.
        this.label |= 0x80000000;
        return this.this$0.checkBonusTime(this);
    }
}
