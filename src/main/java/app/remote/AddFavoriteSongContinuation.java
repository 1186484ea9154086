/*
 * Resumption state for SongRemoteRepository.addFavoriteSong: invokeSuspend stores the delivered
 * value and calls addFavoriteSong again with three nulls and this object.
 */
package app.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class AddFavoriteSongContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public AddFavoriteSongContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label is set; its lower bits keep their value.
        this.label |= 0x80000000;
        return this.this$0.addFavoriteSong(null, null, null, this);
    }
}
