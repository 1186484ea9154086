/*
 * Keeps the resume state of one PlaylistService.addSongs call and, when resumed, returns control
 * to that method.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Coroutine state machine for {@link PlaylistService#addSongs}.
 */
public final class ClearCacheContinuation extends ContinuationImpl {

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public ClearCacheContinuation(PlaylistService playlistSettingsRepository, Continuation completion) {
        super(completion);
        this.repository = playlistSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Records the resumed value, then sets the sign bit of label while keeping its lower bits,
        // so 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.addSongs(0, null, this);
    }
}
