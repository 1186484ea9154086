/*
 * Resumption state for SongRemoteRepository.fetchSongsPlayHistories: invokeSuspend stores the
 * delivered value and re-enters fetchSongsPlayHistories with 0 and this object; L$0 is not written
 * in this class.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class FetchSongsPlayHistoriesContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public FetchSongsPlayHistoriesContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets just the top bit; the lower bits of label are kept.
        this.label |= 0x80000000;
        return this.this$0.fetchSongsPlayHistories(0, this);
    }
}
