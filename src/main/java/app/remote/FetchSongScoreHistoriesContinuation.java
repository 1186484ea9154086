/*
 * Resumption state for SongRemoteRepository.fetchSongScoreHistories: invokeSuspend saves the
 * delivered value and calls the method again with three nulls, 0 and this object; L$0 is not set
 * here.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class FetchSongScoreHistoriesContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public FetchSongScoreHistoriesContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit, so the lower bits of label stay as they were.
        this.label |= 0x80000000;
        return this.this$0.fetchSongScoreHistories(null, null, null, 0, this);
    }
}
