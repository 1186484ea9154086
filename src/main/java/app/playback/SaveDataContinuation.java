/*
 * Keeps the resume state of one PlaylistService.deleteSong call and, when resumed, returns control
 * to that method.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Coroutine state machine for {@link PlaylistService#deleteSong}.
 */
public final class SaveDataContinuation extends ContinuationImpl {

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public SaveDataContinuation(PlaylistService playlistSettingsRepository, Continuation completion) {
        super(completion);
        this.repository = playlistSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value in result, then sets the sign bit of label with its lower bits
        // kept, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteSong(0, this);
    }
}
