/*
 * Holds the suspension state of one PlaylistService.fetchSongItem call and, when resumed, hands
 * control back to that method.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Coroutine state machine for {@link PlaylistService#fetchSongItem}.
 */
public final class FetchPageContinuation extends ContinuationImpl {

    public PlaylistService owner;

    /**
     * Neither owner nor savedValue is assigned in this class.
     */
    public Object savedValue;

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public FetchPageContinuation(PlaylistService playlistSettingsRepository, Continuation completion) {
        super(completion);
        this.repository = playlistSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, so label 1 becomes -2147483647,
        // before re-entering fetchSongItem with this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchSongItem(null, 0, this);
    }
}
