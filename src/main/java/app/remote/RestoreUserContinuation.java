/*
 * Resumption state for SongRemoteRepository.restoreUser: invokeSuspend stores the delivered value
 * and calls restoreUser again with null, null and this object; the string slots L$0 and L$1 are
 * not set here.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class RestoreUserContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public RestoreUserContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit of label.
        this.label |= 0x80000000;
        return this.this$0.restoreUser(null, null, this);
    }
}
