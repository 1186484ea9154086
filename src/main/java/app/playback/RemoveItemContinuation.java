/*
 * Keeps the resume state of one PlaylistService.renamePlaylist call and, when resumed, passes
 * control back to that method.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Coroutine state machine for {@link PlaylistService#renamePlaylist}.
 */
public final class RemoveItemContinuation extends ContinuationImpl {

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public RemoveItemContinuation(PlaylistService playlistSettingsRepository, Continuation completion) {
        super(completion);
        this.repository = playlistSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Records the resumed value, then sets the sign bit of label while keeping its lower bits,
        // so 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.repository.renamePlaylist(null, 0, this);
    }
}
