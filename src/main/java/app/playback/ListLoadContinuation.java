/*
 * Holds the suspension state of one PlaylistService.getPlaylistItems call, with slots for a list,
 * an ApiResult and the owner, and on resume re-enters that method.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;

import app.model.ApiResult;

/**
 * Coroutine state machine for {@link PlaylistService#getPlaylistItems}.
 */
public final class ListLoadContinuation extends ContinuationImpl {

    /**
     * None of items, owner or pageRequest is assigned in this class.
     */
    public ArrayList items;

    public PlaylistService owner;

    public ApiResult pageRequest;

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public ListLoadContinuation(PlaylistService playlistSettingsRepository, Continuation completion) {
        super(completion);
        this.repository = playlistSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, so label 1 becomes -2147483647,
        // before re-entering getPlaylistItems.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPlaylistItems(null, this);
    }
}
