/*
 * Resumption state for SongRemoteRepository.fetchFavoriteSongs: invokeSuspend stores the delivered
 * value in result and calls fetchFavoriteSongs again with this object; L$0 is not written here.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class FetchFavoriteSongsContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public FetchFavoriteSongsContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit, leaving the lower bits of label as they were.
        this.label |= 0x80000000;
        return this.this$0.fetchFavoriteSongs(this);
    }
}
