/*
 * Resumption state for SuggestRepository.fetchSuggestList: invokeSuspend stores the delivered
 * value and calls fetchSuggestList again, passing null and this object.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class FetchSuggestListContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuggestRepository this$0;

    public FetchSuggestListContinuation(SuggestRepository suggestRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = suggestRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit, so the lower bits of label are kept.
        this.label |= 0x80000000;
        return this.this$0.fetchSuggestList(null, this);
    }
}
