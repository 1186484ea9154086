/*
 * Resumption state for RecordingRepository.fetchSession: invokeSuspend stores the delivered value
 * and re-enters fetchSession with this object as its only argument.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class FetchSessionContinuation extends ContinuationImpl {
    public RecordingRepository L$0;
    public int label;
    public Object result;
    public final RecordingRepository this$0;

    public FetchSessionContinuation(RecordingRepository recordingRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = recordingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit of label, leaving its lower bits unchanged.
        this.label |= 0x80000000;
        return this.this$0.fetchSession(this);
    }
}
