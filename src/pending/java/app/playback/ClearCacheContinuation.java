/*
 * Keeps the resume state of one PlaylistService.addSongs call and, when resumed, returns control
 * to that method.
 */
package app.playback;

/**
 * Coroutine state machine for {@link PlaylistService#addSongs}.
 */
public final class ClearCacheContinuation extends vi.c_2 {

    public Object result;

    public final PlaylistService repository;

    public int label;

    /**
     * Creates the continuation for a call on the given {@link PlaylistService}.
     * @param completion continuation to resume with the result.
     */
    public ClearCacheContinuation(PlaylistService playlistSettingsRepository, ti.e_2 completion) {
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
