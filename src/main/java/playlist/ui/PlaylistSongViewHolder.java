/*
 * Holds the row binding built by PlaylistSongAdapter.g so that f and the click listeners can reach
 * the row's views.
 */
package playlist.ui;

import h2.j1_2;

public final class PlaylistSongViewHolder extends j1_2 {
    public final android.support.v4.media.d_2 binding;

    public PlaylistSongViewHolder(android.support.v4.media.d_2 binding) {
        super(binding.c());
        this.binding = binding;
    }
}
