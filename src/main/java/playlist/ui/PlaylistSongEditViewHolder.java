/*
 * Keeps the row binding made by PlaylistSongEditAdapter.g so that f can reach its views, passing
 * binding.c() to the superclass.
 */
package playlist.ui;

import h2.j1_2;

public final class PlaylistSongEditViewHolder extends j1_2 {
    public final android.support.v4.media.d_2 binding;

    public PlaylistSongEditViewHolder(android.support.v4.media.d_2 binding) {
        super(binding.c());
        this.binding = binding;
    }
}
