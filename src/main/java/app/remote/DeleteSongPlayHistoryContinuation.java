/*
 * Resumption state for SongRemoteRepository.deleteSongPlayHistory: invokeSuspend saves the
 * delivered value and calls that method again, passing null, 0 and this object.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class DeleteSongPlayHistoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public DeleteSongPlayHistoryContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit, so the lower bits of label keep their value.
        this.label |= 0x80000000;
        return this.this$0.deleteSongPlayHistory(null, 0, this);
    }
}
