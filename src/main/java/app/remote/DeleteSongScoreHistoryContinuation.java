/*
 * Resumption state for SongRemoteRepository.deleteSongScoreHistory: invokeSuspend keeps the
 * delivered value in result and calls the method again with null, 0 and this object.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class DeleteSongScoreHistoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public DeleteSongScoreHistoryContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set by the OR; the lower bits of label stay as they were.
        this.label |= 0x80000000;
        return this.this$0.deleteSongScoreHistory(null, 0, this);
    }
}
