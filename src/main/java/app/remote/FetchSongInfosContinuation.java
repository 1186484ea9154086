/*
 * Resumption state for SongRemoteRepository.fetchSongInfos: invokeSuspend saves the delivered
 * value and calls fetchSongInfos again with null and this object; the slots L$0 to L$3, a
 * repository, two lists and an iterator, are never set here.
 */
package app.remote;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class FetchSongInfosContinuation extends ContinuationImpl {
    public SongRemoteRepository L$0;
    public List L$1;
    public List L$2;
    public Iterator L$3;
    public int label;
    public Object result;
    public final SongRemoteRepository this$0;

    public FetchSongInfosContinuation(SongRemoteRepository songRemoteRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = songRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; the lower bits of label keep their value.
        this.label |= 0x80000000;
        return this.this$0.fetchSongInfos(null, this);
    }
}
