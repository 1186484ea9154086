/*
 * Holds the suspension state of one PlaylistService.getPlaylistSongItems call, including an
 * ApiResult slot, and on resume re-enters that method.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.model.ApiResult;

/**
 * Coroutine state machine for {@link PlaylistService#getPlaylistSongItems}.
 */
public final class ReloadContinuation extends ContinuationImpl {

    public PlaylistService owner;

    /**
     * Neither pageRequest nor owner is assigned in this class.
     */
    public ApiResult pageRequest;

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public ReloadContinuation(PlaylistService playlistSettingsRepository, Continuation completion) {
        super(completion);
        this.repository = playlistSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, so label 2 becomes -2147483646,
        // then calls getPlaylistSongItems with this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPlaylistSongItems(0, this);
    }
}
