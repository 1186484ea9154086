/*
 * Keeps the resume state of one PlaylistService.moveSong call and, when resumed, returns control
 * to that method.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Coroutine state machine for {@link PlaylistService#moveSong}.
 */
public final class SyncDataContinuation extends ContinuationImpl {

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public SyncDataContinuation(PlaylistService playlistSettingsRepository, Continuation completion) {
        super(completion);
        this.repository = playlistSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed value goes into result first; label then gains its sign bit with the lower
        // bits kept, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.repository.moveSong(0, 0, this);
    }
}
