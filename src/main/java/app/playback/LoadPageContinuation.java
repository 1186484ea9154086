/*
 * Holds the suspension state of one PlaylistService.fetchPlaylistItem call and, when resumed,
 * passes control back into that method.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Coroutine state machine for {@link PlaylistService#fetchPlaylistItem}.
 */
public final class LoadPageContinuation extends ContinuationImpl {

    /**
     * Neither owner nor savedValue is assigned in this class.
     */
    public PlaylistService owner;

    public Object savedValue;

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public LoadPageContinuation(PlaylistService playlistSettingsRepository, Continuation completion) {
        super(completion);
        this.repository = playlistSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, so label 0 becomes -2147483648,
        // then re-enters fetchPlaylistItem with this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPlaylistItem(null, null, this);
    }
}
