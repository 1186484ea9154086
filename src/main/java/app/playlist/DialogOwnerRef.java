/*
 * Holds one PlaylistDialogFragment reference in dialog, set once at construction.
 */
package app.playlist;

public final class DialogOwnerRef {
    public final PlaylistDialogFragment dialog;

    public DialogOwnerRef(PlaylistDialogFragment playlistDialogFragment) {
        this.dialog = playlistDialogFragment;
    }
}
