/*
 * Resumption state for SongRemoteRepository.fetchUserInfo: invokeSuspend saves the delivered value
 * and calls fetchUserInfo again with this object as its argument.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class FetchUserInfoContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public FetchUserInfoContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set; the lower bits of label keep their value.
        this.label |= 0x80000000;
        return this.this$0.fetchUserInfo(this);
    }
}
