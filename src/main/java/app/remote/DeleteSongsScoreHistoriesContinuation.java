/*
 * Resumption state for SongRemoteRepository.deleteSongsScoreHistories: invokeSuspend stores the
 * delivered value and re-enters the method with 0, null and this object.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class DeleteSongsScoreHistoriesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public DeleteSongsScoreHistoriesContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR touches only the top bit of label; its lower bits are kept.
        this.label |= 0x80000000;
        return this.this$0.deleteSongsScoreHistories(0, null, this);
    }
}
