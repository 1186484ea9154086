/*
 * Holds the row binding built by PlaylistSongAdapter.g so that f and the click listeners can reach
 * the row's views.
 */
package playlist.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class PlaylistSongViewHolder extends ViewHolder {
    public final android.support.v4.media.d_2 binding;

    public PlaylistSongViewHolder(android.support.v4.media.d_2 binding) {
        super(binding.c());
        this.binding = binding;
    }
}
